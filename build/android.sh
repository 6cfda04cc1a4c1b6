#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in generate-sources):
# unpacks the classes of every AAR dependency onto the class path, compiles the resources of the
# AARs and of the app with Debian's aapt2, links them against Android's framework-res.apk into
# target/android/resources.ap_, writes R.java for the app and the libraries, and the
# test_config.properties through which Robolectric finds the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" target/generated-sources/r
mkdir -p "$out/res" "$out/aar" target/classes target/test-classes target/generated-sources/r

runtime=$(tr ':' '\n' < target/aar-runtime.txt)
packages=()
links=()
for aar in $(tr ':' '\n' < target/aar-test.txt); do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    unzip -qo "$aar" -d "$dir"
    if grep -qxF "$aar" <<< "$runtime"; then dest=target/classes; else dest=target/test-classes; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/res/$name.zip"
        links+=(-R "$out/res/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt2 compile --dir src/main/res -o "$out/res/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml "${links[@]}" -R "$out/res/app.zip" \
    --auto-add-overlay --java target/generated-sources/r --extra-packages "$extra" -o "$out/resources.ap_"

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=ng.gov.nysc.nyscmobileapp11
PROPS
