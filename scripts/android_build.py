#!/usr/bin/env python3
"""Android part of the Maven build (there is no Gradle here).

Maven copies every AAR of the dependency tree to target/aars. This script
- unpacks them: their classes.jar (and libs/*.jar) into target/classes, so that kotlinc, javac and the tests see them;
- rewrites their res/ where Debian's aapt v1 (API 29 framework) cannot read it;
- merges their manifests' components into the app's manifest (as the Android build does);
- runs aapt once: R classes of the app and of its own library packages, and the resource apk that Robolectric reads;
- writes the R class of each AAR package from its R.txt with the app's ids;
- writes com/android/tools/test_config.properties, where Robolectric finds the app.

usage: android_build.py <project dir> <framework-res.apk> <android-all.jar>
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.zennedor.filemanager"
# The project's own library packages: their R classes come from the same aapt run.
OWN_PACKAGES = ["pl.obsalix.msb", "pl.obsalix.rodo", "pl.zenteno.android.aboutus", "pl.zenteno.android.smartpush"]
ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"

basedir, framework_res, android_all = sys.argv[1:4]
target = os.path.join(basedir, "target")
aar_dir = os.path.join(target, "aars")
out = os.path.join(target, "android")
r_dir = os.path.join(target, "generated-sources", "r")
classes_dir = os.path.join(target, "classes")
res_dir = os.path.join(basedir, "src", "main", "res")
manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")


def inputs_digest():
    h = hashlib.sha256()
    files = sorted(glob.glob(os.path.join(aar_dir, "*.aar"))) + [manifest, __file__]
    for root, _, names in os.walk(res_dir):
        files += [os.path.join(root, n) for n in names]
    for f in sorted(files):
        st = os.stat(f)
        h.update(f"{f}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def framework_attrs():
    """Public attribute names of the API-29 framework that aapt links against."""
    dump = subprocess.run(["aapt", "dump", "resources", framework_res], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+):", dump))


def android_attr_ids():
    """Ids of every framework attribute of the runtime SDK (newer ones too, such as lStar)."""
    text = subprocess.run(["javap", "-constants", "-classpath", android_all, "android.R$attr"],
                          capture_output=True, text=True, check=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", text)}


def fix_resources(src, dst, known):
    """Copies an AAR's res/ to dst, rewritten into what aapt v1 with the API-29 framework takes."""
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                macros[m.group(1)] = m.group(2).strip()

    def unknown(name):
        return name not in known

    for root, _, names in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for name in names:
            s, d = os.path.join(root, name), os.path.join(dst, rel, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding="utf-8") as f:
                text = f.read()
            values = rel.split(os.sep)[0].startswith("values")
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if values:
                # framework attributes newer than API 29: in styleables, and as style items
                text = re.sub(r'<attr ([^>]*)name="android:(\w+)"([^>]*?)/>',
                              lambda m: "" if unknown(m.group(2)) else f'<attr name="android:{m.group(2)}"/>', text)
                text = re.sub(r'<attr [^>]*name="android:(\w+)"[^>]*?[^/]>.*?</attr>',
                              lambda m: "" if unknown(m.group(1)) else m.group(0), text, flags=re.S)
                text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: "" if unknown(m.group(1)) else m.group(0), text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: "" if unknown(m.group(1)) else m.group(0), text)
                text = text.replace('"@id/', '"@+id/')
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


def merge_manifests(libraries):
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    tree = ET.parse(manifest)
    app_root = tree.getroot()
    application = app_root.find("application")
    name_key = f"{{{ANDROID_NS}}}name"
    node_key = f"{{{TOOLS_NS}}}node"
    removed = {(e.tag, e.get(name_key)) for e in app_root.iter() if e.get(node_key) == "remove"}

    def merge(into, element):
        key = (element.tag, element.get(name_key))
        if key in removed:
            return
        for existing in into.findall(element.tag):
            if existing.get(name_key) == key[1] and key[1] is not None:
                for child in element:
                    merge(existing, child)
                return
        into.append(element)

    for lib in libraries:
        with open(lib, encoding="utf-8") as f:
            text = f.read().replace("${applicationId}", APP_PACKAGE)
        root = ET.fromstring(text)
        for perm in root.findall("uses-permission"):
            merge(app_root, perm)
        lib_app = root.find("application")
        if lib_app is not None and application is not None:
            for child in lib_app:
                merge(application, child)
    for parent in list(app_root.iter()):
        for child in list(parent):
            if child.get(node_key) == "remove":
                parent.remove(child)
    path = os.path.join(out, "AndroidManifest.xml")
    tree.write(path, encoding="utf-8", xml_declaration=True)
    return path


def read_symbols(path):
    ids, arrays = {}, {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            if parts[0] == "int[]":
                arrays[parts[2]] = parts[3]
            else:
                ids[(parts[1], parts[2])] = int(parts[3].strip(), 16)
    return ids, arrays


def write_library_r(package, txt_files, app_ids, fw_ids):
    types = {}
    styleables = {}
    for txt in txt_files:
        with open(txt) as f:
            lines = [l.split(None, 3) for l in f if l.strip()]
        arrays = [p[2] for p in lines if p[0] == "int[]"]
        for p in lines:
            if p[0] == "int[]":
                styleables.setdefault(p[2], set())
            elif p[1] == "styleable":
                owner = max((a for a in arrays if p[2].startswith(a + "_")), key=len, default=None)
                if owner:
                    styleables[owner].add(p[2][len(owner) + 1:])
            else:
                types.setdefault(p[1], set()).add(p[2])
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(types):
        lines.append(f"    public static final class {rtype} {{")
        for name in sorted(types[rtype]):
            lines.append(f"        public static final int {name} = 0x{app_ids.get((rtype, name), 0):08x};")
        lines.append("    }")
    if styleables:
        lines.append("    public static final class styleable {")
        for name in sorted(styleables):
            entries = []
            for child in styleables[name]:
                if child.startswith("android_"):
                    attr_id = fw_ids.get(child[len("android_"):], 0)
                else:
                    attr_id = app_ids.get(("attr", child), 0)
                entries.append((attr_id & 0xffffffff, child))
            entries.sort()
            lines.append(f"        public static final int[] {name} = {{ "
                         + ", ".join(f"0x{i:08x}" for i, _ in entries) + " };")
            for index, (_, child) in enumerate(entries):
                lines.append(f"        public static final int {name}_{child} = {index};")
        lines.append("    }")
    lines.append("}")
    path = os.path.join(r_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    os.makedirs(out, exist_ok=True)
    os.makedirs(os.path.join(target, "tmp"), exist_ok=True)  # the tests' java.io.tmpdir
    stamp = os.path.join(out, "stamp")
    digest = inputs_digest()
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.isdir(classes_dir):
        return
    known = framework_attrs()
    fw_ids = android_attr_ids()
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(classes_dir, exist_ok=True)
    os.makedirs(os.path.join(out, "assets"), exist_ok=True)

    res_dirs, manifests, r_txt = [], [], {}
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        unpacked = aar[:-len(".aar")]
        shutil.rmtree(unpacked, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(unpacked)
        for jar in [os.path.join(unpacked, "classes.jar")] + glob.glob(os.path.join(unpacked, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
        lib_manifest = os.path.join(unpacked, "AndroidManifest.xml")
        if os.path.exists(lib_manifest):
            manifests.append(lib_manifest)
        res = os.path.join(unpacked, "res")
        if os.path.isdir(res) and os.listdir(res):
            fixed = unpacked + "-res"
            shutil.rmtree(fixed, ignore_errors=True)
            fix_resources(res, fixed, known)
            res_dirs.append(fixed)
        txt = os.path.join(unpacked, "R.txt")
        if os.path.exists(lib_manifest) and os.path.exists(txt) and os.path.getsize(txt):
            package = ET.parse(lib_manifest).getroot().get("package")
            r_txt.setdefault(package, []).append(txt)

    merged = merge_manifests(manifests)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29",
               "-M", merged, "-I", framework_res, "-S", res_dir]
    for d in res_dirs:
        command += ["-S", d]
    command += ["--extra-packages", ":".join(OWN_PACKAGES), "-J", r_dir,
                "-F", os.path.join(out, "resources.ap_"), "--output-text-symbols", out]
    subprocess.run(command, check=True)

    app_ids, _ = read_symbols(os.path.join(out, "R.txt"))
    for package, txts in r_txt.items():
        if package != APP_PACKAGE and package not in OWN_PACKAGES:
            write_library_r(package, txts, app_ids, fw_ids)

    config_dir = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={merged}\n"
                f"android_merged_assets={os.path.join(out, 'assets')}\n"
                f"android_resource_apk={os.path.join(out, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")
    with open(stamp, "w") as f:
        f.write(digest)


main()
