#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs against Debian's framework-res.apk (API 29):
# writes R of com.syroro.proxy (final ids; core, share and ui carry the same ids), an R per AAR package with the
# AAR's own symbols at their linked ids, the resources apk and the config that tells Robolectric where they are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
libs=$base/android-libs/target/aar
gen=$target/generated-sources/r
rm -rf "$gen" "$target/r-txt"
mkdir -p "$gen" "$target/r-txt" "$target/test-config/com/android/tools"
args=(-S "$base/src/main/res")
for res in "$libs"/*/res; do args+=(-S "$res"); done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    "${args[@]}" -J "$gen" -F "$target/resources.apk" --output-text-symbols "$target/r-txt" \
    --extra-packages com.syroro.proxy.core:com.syroro.proxy.share:com.syroro.proxy.ui
python3 "$base/build/library-r.py" "$target/r-txt/R.txt" "$libs" "$gen"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.syroro.proxy
PROPS
