#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Unpacks the AARs that maven-dependency-plugin copied to target/aars (target/test-aars for the
test scope) so that kotlinc, javac and surefire see their classes; adapts their resources to
Debian's aapt 10; compiles the app's and the libraries' resources into target/resources.ap_
(the resource package Robolectric loads) and writes the app's R plus an R for each library
package, with the final ids. Argument: the android-all jar, whose android.R ids fill in the
framework symbols that the installed framework-res.apk (API 29) lacks.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ANDROID_ALL = sys.argv[1]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
APP_PACKAGE = re.search(r'package="([^"]+)"', open("src/main/AndroidManifest.xml").read()).group(1)


def unpack_classes(zf, dest):
    for name in zf.namelist():
        if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
            with zf.open(name) as jar, zipfile.ZipFile(jar) as classes:
                for entry in classes.namelist():
                    if not entry.endswith("/") and entry != "META-INF/MANIFEST.MF":
                        classes.extract(entry, dest)


def fix_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r"<attr ([^>]*name=\"android:[^>]*)>", lambda m: "<attr %s>" % re.sub(
        r"\s*format=\"[^\"]*\"", "", m.group(1)), text)

    def string(m):
        attrs, body = m.group(2) or "", m.group(3)
        if m.group(1) == "string" and len(re.findall(r"%[sd]", body)) >= 2 and "formatted" not in attrs:
            attrs += ' formatted="false"'
        if not body.startswith('"'):
            body = re.sub(r"(?<!\\)'", r"\\'", body)
        return "<%s%s>%s</%s>" % (m.group(1), attrs, body, m.group(1))
    return re.sub(r"<(string|item)(\s[^>]*)?>([^<]*)</\1>", string, text)


def fix_res(res):
    macros = {}
    for path in glob.glob(res + "/values*/*.xml"):
        for name, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(path).read()):
            macros[name] = value.strip()
    for path in glob.glob(res + "/*/*.xml"):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if "/values" in path:
            fixed = fix_values(fixed)
        else:
            fixed = fixed.replace('"@id/', '"@+id/')
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def read_symbols(path):
    symbols = []
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return symbols


def framework_extension():
    """An include-only package 'android' with the android.R symbols framework-res lacks."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\w+):", dump))
    values = {"attr": '<attr name="%s"/>', "color": '<color name="%s">#00000000</color>',
              "string": '<string name="%s">-</string>', "id": '<item type="id" name="%s"/>',
              "bool": '<bool name="%s">false</bool>', "dimen": '<dimen name="%s">0dp</dimen>',
              "integer": '<integer name="%s">0</integer>', "drawable": '<drawable name="%s">#00000000</drawable>'}
    lines = []
    for kind, template in values.items():
        out = subprocess.run(["javap", "-constants", "-cp", ANDROID_ALL, "android.R$" + kind],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            if (kind, name) not in known:
                lines.append(template % name)
                lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value) & 0xffffffff))
    ext = T + "/android-ext"
    os.makedirs(ext + "/res/values", exist_ok=True)
    open(ext + "/AndroidManifest.xml", "w").write('<manifest package="android"/>\n')
    open(ext + "/res/values/values.xml", "w").write("<resources>\n%s\n</resources>\n" % "\n".join(lines))
    subprocess.run(["aapt", "package", "-f", "-x", "-M", ext + "/AndroidManifest.xml", "-S", ext + "/res",
                    "-F", ext + ".apk"], check=True)
    return ext + ".apk"


def write_r(package, symbols, final, out):
    classes = {}
    for kind, type_, name, _ in symbols:
        if (type_, name) in final:
            classes.setdefault(type_, {})[name] = (kind, final[(type_, name)][1])
    lines = ["package %s;" % package, "public final class R {"]
    for type_, fields in sorted(classes.items()):
        lines.append("  public static final class %s {" % type_)
        for name, (kind, value) in sorted(fields.items()):
            lines.append("    public static final %s %s = %s;" % (kind, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out, *package.split("."))
    os.makedirs(path, exist_ok=True)
    open(path + "/R.java", "w").write("\n".join(lines) + "\n")


def main():
    for path in glob.glob(T + "/test-aars/*.aar"):
        with zipfile.ZipFile(path) as zf:
            unpack_classes(zf, T + "/test-classes")
    libraries = {}
    res_dirs = []
    shutil.rmtree(T + "/aar-res", ignore_errors=True)
    for path in sorted(glob.glob(T + "/aars/*.aar")):
        name = os.path.basename(path)[:-4]
        with zipfile.ZipFile(path) as zf:
            unpack_classes(zf, T + "/classes")
            package = re.search(r'package="([^"]+)"', zf.read("AndroidManifest.xml").decode()).group(1)
            dest = T + "/aar-res/" + name
            for entry in zf.namelist():
                if entry.startswith("res/") and not entry.endswith("/"):
                    zf.extract(entry, dest)
            if "R.txt" in zf.namelist():
                zf.extract("R.txt", dest)
                libraries.setdefault(package, []).extend(read_symbols(dest + "/R.txt"))
        if os.path.isdir(dest + "/res"):
            fix_res(dest + "/res")
            res_dirs += ["-S", dest + "/res"]
    out = T + "/generated-sources/r"
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    os.makedirs(T + "/r-txt", exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                    "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", framework_extension(),
                    "-m", "-J", out, "--output-text-symbols", T + "/r-txt", "-F", T + "/resources.ap_",
                    "-S", "src/main/res"] + res_dirs, check=True)
    final = {(t, n): (k, v) for k, t, n, v in read_symbols(T + "/r-txt/R.txt")}
    for package, symbols in libraries.items():
        if package != APP_PACKAGE:
            write_r(package, symbols, final, out)


main()
