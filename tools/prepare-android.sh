#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs Maven resolved, puts their classes on the class
# paths (main AARs into target/classes, test-only ones into target/test-classes), runs aapt to make
# R for the app and each library package and the resource apk, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
main=":$(cat $T/aar/main.classpath):"
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aapt
res=()
pkgs=()
IFS=: read -ra aars < $T/aar/all.classpath || true
for aar in "${aars[@]}"; do
    dir=$T/aar/$(basename "$aar" .aar)
    case "$main" in *":$aar:"*) out=$T/classes ;; *) out=$T/test-classes ;; esac
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt1 reads neither of these aapt2 forms
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --custom-package com.rallato.faster \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/aapt/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=com.rallato.faster
PROPS
