#!/usr/bin/env python3
"""Android side of the Maven build, run in generate-sources.

Unpacks each AAR that Maven copied to target/aars: its classes go into target/classes (so kotlinc,
javac and surefire see them), its resources are rewritten for Debian's aapt v1. Then aapt makes
R.java for the app and each library package whose R the libraries' bytecode uses, and the resource
APK that Robolectric reads (manifest, resources, assets). R is compiled into target/classes.
Usage: android-resources.py <project dir> <target dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile

project, target, framework = sys.argv[1:4]
aars = os.path.join(target, "aars")
work = os.path.join(target, "android")
classes = os.path.join(target, "classes")
rdir = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")
main = os.path.join(project, "src", "main")
inputs = [os.path.join(project, "pom.xml"), __file__] + [
    os.path.join(d, f) for top in ("res", "assets", "AndroidManifest.xml")
    for d, _, fs in os.walk(os.path.join(main, top)) for f in fs] + [os.path.join(main, "AndroidManifest.xml")]
if os.path.exists(apk) and os.path.isdir(classes) and all(
        os.path.getmtime(p) <= os.path.getmtime(apk) for p in inputs if os.path.exists(p)):
    print("android resources up to date")
    sys.exit(0)

shutil.rmtree(work, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
res_dirs, packages, referenced = [], [], set()


def extract_jar(data):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry == "module-info.class" or entry.startswith("META-INF/versions"):
                continue
            body = jar.read(entry)
            if entry.endswith(".class"):
                referenced.update(m.decode() for m in re.findall(rb"([A-Za-z0-9_/]+)/R\$", body))
            out = os.path.join(classes, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(body)


def rewrite_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", text)
    text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<macro name=\"[^\"]+\">.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


for name in sorted(os.listdir(aars)):
    if not name.endswith(".aar"):
        continue
    base = os.path.join(work, name[:-4])
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        aar.extractall(base)
    for jar in ["classes.jar"] + sorted(os.path.relpath(os.path.join(d, f), base)
                                        for d, _, fs in os.walk(os.path.join(base, "libs")) for f in fs
                                        if f.endswith(".jar")):
        if os.path.exists(os.path.join(base, jar)):
            extract_jar(os.path.join(base, jar))
    res = os.path.join(base, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    manifest = open(os.path.join(base, "AndroidManifest.xml"), encoding="utf-8").read()
    packages.append(re.search(r"package=\"([^\"]+)\"", manifest).group(1))
    macros = {}
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith(".xml"):
                for m in re.finditer(r"<macro name=\"([^\"]+)\">(.*?)</macro>", open(os.path.join(d, f), encoding="utf-8").read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for sub in list(os.listdir(res)):
        level = re.search(r"-v(\d+)$", sub)
        if level and int(level.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, sub))
            continue
        for f in os.listdir(os.path.join(res, sub)):
            path = os.path.join(res, sub, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = text
            for key, value in macros.items():
                new = new.replace("@macro/" + key, value)
            if sub.startswith("values"):
                new = rewrite_values(new)
            else:
                new = re.sub(r"\"@id/", "\"@+id/", new)
            if new != text:
                with open(path, "w", encoding="utf-8") as out:
                    out.write(new)
    res_dirs.append(res)

# android:lStar (API 31) is missing from framework-res 29: a one-attribute "android" package holds it.
stub = os.path.join(work, "lstar")
os.makedirs(os.path.join(stub, "res", "values"))
with open(os.path.join(stub, "AndroidManifest.xml"), "w") as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
with open(os.path.join(stub, "res", "values", "attrs.xml"), "w") as f:
    f.write('<resources><attr name="lStar" format="float"/>'
            '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
stub_apk = os.path.join(work, "lstar.apk")
subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(stub, "AndroidManifest.xml"),
                "-S", os.path.join(stub, "res"), "-F", stub_apk], check=True)

extra = sorted(p for p in set(packages) if p.replace(".", "/") in referenced)
shutil.rmtree(rdir, ignore_errors=True)
os.makedirs(rdir)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(main, "AndroidManifest.xml"),
           "-S", os.path.join(main, "res")]
for res in res_dirs:
    command += ["-S", res]
if os.path.isdir(os.path.join(main, "assets")):
    command += ["-A", os.path.join(main, "assets")]
command += ["-I", framework, "-I", stub_apk, "--min-sdk-version", "21", "--target-sdk-version", "34",
            "--extra-packages", ":".join(extra), "-J", rdir, "-F", apk]
result = subprocess.run(command, capture_output=True, text=True)
sys.stderr.write("\n".join(l for l in result.stderr.splitlines() if "beyond type entryCount" not in l))
if result.returncode:
    sys.exit("aapt failed")
sources = [os.path.join(d, f) for d, _, fs in os.walk(rdir) for f in fs if f == "R.java"]
subprocess.run(["javac", "-J-Xmx1g", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
print("android resources: %d library packages, R for %d" % (len(res_dirs), len(sources)))
