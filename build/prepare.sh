#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml, exec-maven-plugin) with the pom's list of sources.
# 1. copies the listed first-commit files into target/app-src, the compilers' source root;
# 2. puts each unpacked AAR's classes on the class path (target/classes);
# 3. packages the manifest and all res/ with Debian's aapt and writes the R classes
#    (build/resources.py).
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"

rm -rf "$target/app-src" "$target/app-kt"
mkdir -p "$target/app-src" "$target/app-kt" "$target/classes"
cd "$base/src/main/java"
for f in $*; do
    # Kotlin files apart: kotlinc reads the Java files only as Java source roots (pom.xml).
    case "$f" in *.kt) dir="$target/app-kt" ;; *) dir="$target/app-src" ;; esac
    mkdir -p "$dir/$(dirname "$f")"
    cp "$f" "$dir/$f"
done

for file in "$target"/aar-files/*.aar; do
    aar="$target/aars/$(basename "$file" .aar)"
    [ -d "$aar" ] && continue
    mkdir -p "$aar"
    unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$aar" 2>/dev/null || true
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$target/classes" 2>/dev/null || true; fi
    done
done

python3 "$base/build/resources.py" "$base"
