#!/usr/bin/env bash
# Unpacks the AARs that build/android-libs copied into $1/aars: their classes (classes.jar and libs/*.jar)
# into $1/classes, which is the class path the app module gets from this module, and their res/ and
# AndroidManifest.xml into $1/aar-res/<group.artifact-version>/ for aapt (build/prepare-app.sh); the test AARs'
# classes ($1/test-aars) into $1/test-libs.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$aar" ] && continue
  rm -rf "$out" && mkdir -p "$out"
  unzip -qo "$aar" -d "$out" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$target/classes" >/dev/null 2>&1
  done
  rm -rf "$out/classes.jar" "$out/libs"
  touch "$out/.done"
done
# Robolectric's AARs: classes only, for the tests
mkdir -p "$target/test-libs"
for aar in "$target"/test-aars/*.aar; do
  unzip -p "$aar" classes.jar > "$target/test.jar" && unzip -qo "$target/test.jar" -x 'META-INF/MANIFEST.MF' -d "$target/test-libs" >/dev/null 2>&1
done
rm -f "$target/test.jar"
