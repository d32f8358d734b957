#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that
maven-dependency-plugin copied to target/aars, puts their classes on the class path
(target/classes; androidx.test:monitor into target/test-classes), rewrites their resources so
that Debian's aapt (API 29) reads them, and links the app's and the libraries' resources in one
aapt run. Writes R.java for the app and every library package, the resource apk, and the
test_config.properties through which Robolectric finds them."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, "target")
aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
unpacked = os.path.join(target, "aar")
libres = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
framework = "/usr/share/android-framework-res/framework-res.apk"
app_package = "sic.nzb.app"

for d in (unpacked, libres, gen):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)
os.makedirs(test_classes, exist_ok=True)

HIGH_API = re.compile(r"-v(\d+)(-|$)")


def rewrite(text, macros):
    text = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', "", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a and a.group(1).startswith("android:"):
                line = re.sub(r'\s*format="[^"]*"', "", line)
            if a and line.strip().endswith("/>"):
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", styleable, text, flags=re.S)


packages = []
for aar in aars:
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(unpacked, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jar = os.path.join(dest, "classes.jar")
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            z.extractall(test_classes if name.startswith("monitor-") else classes)
    manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(dest, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    packages.append(package)
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    out = os.path.join(libres, name)
    declared, used = set(), set()
    for folder in os.listdir(res):
        api = HIGH_API.search(folder)
        if api and int(api.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(src, os.path.join(out, folder, f))
                continue
            text = rewrite(open(src, encoding="utf-8").read(), macros)
            declared.update(re.findall(r'<item type="id" name="([^"]+)"', text))
            used.update(re.findall(r'"@\+?id/([\w.]+)"', text) if folder.startswith("layout") else [])
            open(os.path.join(out, folder, f), "w", encoding="utf-8").write(text)
    missing = sorted(used - declared)
    if missing:
        os.makedirs(os.path.join(out, "values"), exist_ok=True)
        with open(os.path.join(out, "values", "zz_declared_ids.xml"), "w") as f:
            f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in missing))

main = os.path.join(base, "src", "main")
apk = os.path.join(target, "app-resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(main, "AndroidManifest.xml"),
       "-S", os.path.join(main, "res")]
for d in sorted(os.listdir(libres)):
    cmd += ["-S", os.path.join(libres, d)]
cmd += ["-I", framework, "-J", gen, "-F", apk, "--extra-packages", ":".join(sorted(set(packages)))]
if os.path.isdir(os.path.join(main, "assets")):
    cmd += ["-A", os.path.join(main, "assets")]
subprocess.run(cmd, check=True)

# androidx.core reads ColorStateListItem_android_lStar, an API 31 attribute that aapt dropped.
for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
    text = open(r, encoding="utf-8").read()
    m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar=%s;" % m.group(1), 1)
        open(r, "w", encoding="utf-8").write(text)

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
            "android_custom_package=%s\n" % (apk, os.path.join(main, "AndroidManifest.xml"),
                                             os.path.join(main, "assets"), app_package))
