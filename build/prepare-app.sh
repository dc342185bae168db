#!/usr/bin/env bash
# Run by pom-app.xml before compiling:
# 1. copies src/main/java, less the files listed in build/left-out.txt, into target/app-src;
# 2. runs Debian's aapt on src/main/res and the libraries' res/ (unpacked by build/android-libs) to make
#    target/resources.ap_ and the R classes of the app, of the packages o, app and com.melmevik.basemodel
#    that its sources read R from, and of every library package;
# 3. writes com/android/tools/test_config.properties, where Robolectric finds those resources and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
target=$root/target
src=$target/app-src
libs=$root/build/android-libs/target/aar-res
framework=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$src" && mkdir -p "$src"
grep -v '^\s*\(#\|$\)' build/left-out.txt | sort -u > "$target/left-out.sorted" || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources"
comm -23 "$target/all-sources" "$target/left-out.sorted" > "$target/compiled-sources"
(cd src/main/java && xargs -a "$target/compiled-sources" cp --parents -t "$src")
# the own replacements of outside code that the app calls (a file-browser library)
cp -r stubs/android/. "$src"/
first=$(git rev-list --max-parents=0 HEAD | tail -1)
git ls-tree -r --name-only "$first" -- src/main/java | sed 's|^src/main/java/||' | sort > "$target/first-sources"
echo "first commit's files: $(wc -l < "$target/first-sources"); compiled: $(comm -23 "$target/first-sources" "$target/left-out.sorted" | wc -l); left out: $(comm -12 "$target/first-sources" "$target/left-out.sorted" | wc -l)"

# 2. resources: the libraries' res/, with the few newer forms that this aapt rejects rewritten
lib_res=$target/lib-res
rm -rf "$lib_res" && mkdir -p "$lib_res"
res_args=(-S src/main/res)
packages=(o app com.melmevik.basemodel)
for dir in "$libs"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$lib_res/$name"
  res_args+=(-S "$lib_res/$name")
done
perl "$root/build/fix-lib-res.pl" "$lib_res"
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.dalvifen.festivalcommunity' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$src" --extra-packages "$extra" -F "$target/resources.ap_"
# the index that androidx.core reads as ColorStateListItem_android_lStar (see build/fix-lib-res.pl)
find "$src" -name R.java -exec sed -i -E \
  's/(public static (final )?int ColorStateListItem_lStar *= *([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar=\3;/' {} +

# 3. Robolectric's view of the app
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalvifen.festivalcommunity
PROPS
