"""The Android steps of the build (pom.xml runs it): AAR classes, aapt 1 linking, R classes, view bindings."""
import os, re, shutil, subprocess, zipfile

T = os.path.abspath('target')
GEN, RES, COMMITTED_R = T + '/gen', T + '/res', 'src/main/java/com/evraria/function_remove_watermark/R.java'
PACKAGE = 'com.evraria.function_remove_watermark'
for d in (GEN, RES):
    shutil.rmtree(d, ignore_errors=True)
res_dirs, packages, defined = [RES + '/app'], ['com.evraria.module_splash', 'com.evraria.lib_base'], set()
read = lambda path: open(path, encoding='utf-8').read()


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data if isinstance(data, bytes) else data.encode())


# AARs: classes.jar and libs/*.jar into the class path, res (rewritten for aapt 1) for linking.
for n, aar in enumerate(p for p in read(T + '/classpath.txt').strip().split(':') if p.endswith('.aar')):
    z = zipfile.ZipFile(aar)
    for jar in (e for e in z.namelist() if e == 'classes.jar' or re.match(r'libs/.*\.jar$', e)):
        zipfile.ZipFile(z.open(jar)).extractall(T + '/classes')
    names = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
    rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
    if not names:
        continue
    defined |= set(re.findall(r'^int (?!styleable)(\w+) (\w+)', rtxt, re.M))
    packages.append(re.search(r'package="([\w.]+)"', z.read('AndroidManifest.xml').decode()).group(1))
    res_dirs.append(f'{RES}/{n}')
    for e in names:
        data = z.read(e)
        if e.startswith('res/values'):
            data = re.sub(r'<id (name="[^"]*")\s*/>', r'<item type="id" \1/>', data.decode())
            data = re.sub(r'<attr (?:format="[^"]*"\s+)?(name="android:[^"]*")(?:\s+format="[^"]*")?', r'<attr \1', data)
        elif e.endswith('.xml'):
            data = data.replace(b'"@id/', b'"@+id/')
        write(f'{RES}/{n}/{e[4:]}', data)

# The app's res (no values), with a public.xml that gives the committed R.java's names their numbers.
shutil.copytree('src/main/res', RES + '/app')
for d in os.listdir('src/main/res'):
    for f in os.listdir('src/main/res/' + d):
        text = read(f'src/main/res/{d}/{f}') if f.endswith('.xml') else ''
        defined |= {('id', i) for i in re.findall(r'@\+id/(\w+)', text)} | {(d.split('-')[0], f.split('.')[0])}
public, ids, kind, type_ids = [], [], None, {}
for line in read(COMMITTED_R).splitlines():
    m = re.search(r'class (\w+) \{', line) or re.search(r'int (\w+) = (\d+);', line)
    if m and not m.lastindex == 2:
        kind = m.group(1)
    elif m and kind != 'styleable':
        type_ids[kind] = int(m.group(2)) >> 16 & 0xff
        if kind == 'id' or (kind, m.group(1)) in defined:
            public.append(f'<public type="{kind}" name="{m.group(1)}" id="0x{int(m.group(2)):08x}"/>')
            ids += [f'<item type="id" name="{m.group(1)}"/>'] if kind == 'id' else []
# aapt 1 wants type 0x01 to be attr or empty: every other type gets a type id, the committed one if any.
free = (t for t in range(2, 256) if t not in type_ids.values())
pinned = {re.search(r'type="(\w+)"', p).group(1) for p in public}
for kind, name in sorted({min((k, n) for k, n in defined if k == t) for t, _ in defined}):
    if kind not in pinned:
        public.append(f'<public type="{kind}" name="{name}" id="0x7f{type_ids.get(kind) or next(free):02x}0000"/>')
write(RES + '/app/values/public.xml', '<resources>\n' + '\n'.join(ids + public) + '\n</resources>\n')

os.makedirs(GEN)
subprocess.run(['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-m', '-J', GEN, '-F', T + '/resources.ap_',
                '--extra-packages', ':'.join(packages)] + [a for d in res_dirs for a in ('-S', d)], check=True)
os.remove(GEN + '/' + PACKAGE.replace('.', '/') + '/R.java')

# View bindings: a class per layout, a field per view with an id, in the owning module's databinding package.
for f in os.listdir('src/main/res/layout'):
    name, text = f[:-4], read('src/main/res/layout/' + f)
    text = re.sub(r'<include layout="@layout/(\w+)"\s*/>', lambda m: read(f'src/main/res/layout/{m.group(1)}.xml'), text)
    views = re.findall(r'<([\w.]+)\s[^>]*?android:id="@\+id/(\w+)"', text, re.S)
    root = re.search(r'<([\w.]+)', re.sub(r'<[?!].*?>', '', text, flags=re.S)).group(1)
    if root == 'merge':
        continue
    full = lambda c: c if '.' in c else ('android.view.' if c == 'View' else 'android.widget.') + c
    package = 'com.evraria.module_splash' if name == 'activity_splace_main' else PACKAGE
    cls = ''.join(w.capitalize() for w in name.split('_')) + 'Binding'
    field = lambda i: re.sub(r'_(\w)', lambda m: m.group(1).upper(), i)
    write(f'{GEN}/{package.replace(".", "/")}/databinding/{cls}.java', f'''package {package}.databinding;
import android.view.*;
public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final {full(root)} rootView;
{''.join(f'  public final {full(c)} {field(i)};{chr(10)}' for c, i in views)}  private {cls}(View view) {{
    rootView = ({full(root)}) view;
{''.join(f'    {field(i)} = view.findViewById({package}.R.id.{i});{chr(10)}' for c, i in views)}  }}
  @Override public {full(root)} getRoot() {{ return rootView; }}
  public static {cls} inflate(LayoutInflater inflater) {{ return inflate(inflater, null, false); }}
  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {{
    View view = inflater.inflate({package}.R.layout.{name}, parent, false);
    if (attach) parent.addView(view);
    return new {cls}(view);
  }}
}}
''')

write(T + '/test-classes/com/android/tools/test_config.properties',
      f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
      f'android_resource_apk={T}/resources.ap_\nandroid_custom_package={PACKAGE}\n')
