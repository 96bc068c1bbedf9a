#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path (target/classes)
# and compiles the app's resources with the AARs' ones through Debian's aapt v1. Makes R for com.draw.app,
# com.privivik.app and every library package, the resource table target/resources.ap_, and the
# test_config.properties by which Robolectric finds the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$out/aar" "$out/classes" "$out/aar-ids/values" "$out/generated-sources/r"
res_dirs=()
packages=(com.privivik.app)
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes"; fi
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 rejects <id name=".."/> and format= on redeclared android: attributes.
            find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e \
                's/<id name=/<item type="id" name=/g; s{(<attr\b[^>]*name="android:[^>]*>)}{($x = $1) =~ s/\s+format="[^"]*"//; $x}ge'
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    package=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
    [ -n "$package" ] && packages+=("$package")
done

# Material's layouts name ids before they are declared: declare every id the AARs use.
ids="$out/aar-ids/values/ids.xml"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$out"/aar/*/res 2>/dev/null | sed -E 's/@\+?id\///' | sort -u |
        sed -E 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$ids"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" -S "$out/aar-ids" \
    -A src/main/assets \
    -I "$framework" \
    -J "$out/generated-sources/r" \
    -F "$out/resources.ap_" \
    --extra-packages "$extra"

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/resources.ap_
android_custom_package=com.draw.app
EOF
