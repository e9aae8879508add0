"""Packages the app's manifest, res/ and assets/ and every AAR's res/ with Debian's aapt.

Called by build/prepare.sh. Writes target/resources.ap_ (the resource APK that Robolectric
loads, named in test_config.properties), the R classes of the app and of each library package
(target/generated-sources/r), and pins the ids that the first commit's R pieces give
(src/main/java/com/calrirel/picodic/R*.java) through a generated values/public.xml.
"""
import glob
import os
import re
import shutil
import subprocess
import sys

base = sys.argv[1]
target = os.path.join(base, 'target')
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
app_res = os.path.join(base, 'src/main/res')
assets = os.path.join(base, 'src/main/assets')
MAX_API = 29  # the framework-res that aapt links against


def fix_library_res(src, dst):
    """Copies one AAR's res/ into a form that aapt 10 reads."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*/*.xml')):
        text = open(path, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        api = re.search(r'-v(\d+)$', folder)
        if api and int(api.group(1)) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s = os.path.join(src, folder, name)
            d = os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            # android:lStar (API 31) is not in the API 29 framework that aapt links against.
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>|\s+android:lStar="[^"]*"', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if folder.startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
            if folder.startswith('values'):
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = drop_repeated_attrs(text)
            open(d, 'w', encoding='utf-8').write(text)


def drop_repeated_attrs(text):
    """Keeps the first of two same-named items or attrs inside one style or declare-styleable."""
    def one_block(m):
        seen = set()
        def item(mi):
            key = mi.group(2)
            if key in seen:
                return ''
            seen.add(key)
            return mi.group(0)
        return re.sub(r'(<item name="|<attr name=")([^"]+)"[^>]*?(/>|>.*?</(item|attr)>)', item, m.group(0), flags=re.S)
    return re.sub(r'<(style|declare-styleable)\b.*?</\1>', one_block, text, flags=re.S)


def pinned_ids():
    """name -> id for every type/name that the first commit's R pieces give."""
    ids = {}
    for path in glob.glob(os.path.join(base, 'src/main/java/com/calrirel/picodic/R*.java')):
        kind = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'class (\w+)\s*\{', line)
            if m and m.group(1) != 'R':
                kind = m.group(1)
            m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
            # aapt 10 must give attr the first type id, so attr and the three types before it
            # in the R pieces (anim, animator, array) keep their names but not their numbers.
            if m and kind and kind not in ('styleable', 'attr', 'anim', 'animator', 'array'):
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def app_resources():
    """(type, name) of each resource that the app's own res/ defines."""
    found = set()
    for folder in os.listdir(app_res):
        kind = folder.split('-')[0]
        for name in os.listdir(os.path.join(app_res, folder)):
            path = os.path.join(app_res, folder, name)
            text = open(path, encoding='utf-8', errors='ignore').read() if name.endswith('.xml') else ''
            if kind == 'values':
                for m in re.finditer(r'<(\w+)\s[^>]*?name="([^"]+)"', text):
                    tag, res_name = m.group(1), m.group(2)
                    if tag == 'item':
                        typ = re.search(r'type="(\w+)"', m.group(0))
                        tag = typ.group(1) if typ else None
                    elif tag.endswith('-array'):
                        tag = 'array'
                    if tag:
                        found.add((tag, res_name.replace('.', '_')))
            else:
                found.add((kind, name.split('.')[0]))
            for m in re.finditer(r'@\+id/(\w+)', text):
                found.add(('id', m.group(1)))
    return found


def merge_manifests(aars):
    """The app's manifest with the <application> children of every AAR's manifest (services,
    providers, receivers, meta-data), as a real build's manifest merger gives: same-named
    elements are joined, their meta-data added together."""
    import xml.etree.ElementTree as ET
    ns = 'http://schemas.android.com/apk/res/android'
    ET.register_namespace('android', ns)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    name = '{%s}name' % ns
    tree = ET.parse(manifest)
    app = tree.getroot().find('application')
    package = tree.getroot().get('package')
    known = {(e.tag, e.get(name)): e for e in app}
    for aar in aars:
        path = os.path.join(aar, 'AndroidManifest.xml')
        if not os.path.exists(path):
            continue
        text = open(path, encoding='utf-8').read().replace('${applicationId}', package)
        lib_app = ET.fromstring(text).find('application')
        if lib_app is None:
            continue
        for element in lib_app:
            for attr in [a for a in element.attrib if a.startswith('{http://schemas.android.com/tools}')]:
                del element.attrib[attr]
            key = (element.tag, element.get(name))
            if key not in known:
                app.append(element)
                known[key] = element
            else:
                have = {(c.tag, c.get(name)) for c in known[key]}
                for child in element:
                    if (child.tag, child.get(name)) not in have:
                        known[key].append(child)
    merged = os.path.join(target, 'AndroidManifest.xml')
    tree.write(merged, encoding='utf-8', xml_declaration=True)
    return merged


def aapt(res_dirs, packages, out_dir, apk):
    os.makedirs(out_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged_manifest, '-I', framework, '-J', out_dir, '--output-text-symbols', out_dir]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if apk:
        cmd += ['-F', apk]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)


def main():
    global merged_manifest
    merged_manifest = merge_manifests(sorted(glob.glob(os.path.join(target, 'aars', '*'))))
    lib_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*'))):
        mf = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(mf):
            pkg = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read())
            if pkg and pkg.group(1) not in packages:
                packages.append(pkg.group(1))
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(target, 'aar-res', os.path.basename(aar))
            if not os.path.isdir(dst):
                fix_library_res(res, dst)
            lib_dirs.append(dst)

    # The app's res/ with a values/public.xml that pins the ids of the first commit's R pieces.
    pinned_res = os.path.join(target, 'app-res')
    shutil.rmtree(pinned_res, ignore_errors=True)
    shutil.copytree(app_res, pinned_res)
    res_dirs = [pinned_res] + lib_dirs

    defined = app_resources()
    pinned = pinned_ids()
    public = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (kind, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
        if (kind, name) in defined:
            public.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
    public.append('</resources>')
    # aapt 10 wants a pinned id defined in values, not only by a layout's @+id.
    ids = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    in_values = set()
    for path in glob.glob(os.path.join(app_res, 'values*', '*.xml')):
        in_values.update(re.findall(r'type="id"\s+name="(\w+)"|<id name="(\w+)"', open(path, encoding='utf-8').read()))
    in_values = {n for pair in in_values for n in pair if n}
    for (kind, name) in sorted(pinned):
        if kind == 'id' and (kind, name) in defined and name not in in_values:
            ids.append('    <item type="id" name="%s"/>' % name)
    ids.append('</resources>')
    os.makedirs(os.path.join(pinned_res, 'values'), exist_ok=True)
    open(os.path.join(pinned_res, 'values', 'ids_pinned.xml'), 'w', encoding='utf-8').write('\n'.join(ids) + '\n')
    open(os.path.join(pinned_res, 'values', 'public.xml'), 'w', encoding='utf-8').write('\n'.join(public) + '\n')

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    apk = os.path.join(target, 'resources.ap_')
    aapt(res_dirs, packages, gen, apk)

    # androidx.core reads ColorStateListItem_android_lStar, which went with android:lStar (see
    # fix_library_res): point it at the index of the library's own lStar attribute.
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar = %s;' % (m.group(1) or '', m.group(2)))
            open(path, 'w', encoding='utf-8').write(text)

    config_dir = os.path.join(target, 'classes', 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % merged_manifest)
        f.write('android_merged_resources=%s\n' % pinned_res)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=com.calrirel.picodic\n')


main()
