#!/bin/bash
# Build step run by maven-antrun-plugin (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars onto the class paths, then makes R and
# target/resources.ap_ with one aapt call, and writes Robolectric's test_config.properties.
# Usage: bash build/android.sh <framework-res.apk>
set -e
framework=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/test-classes/com/android/tools

for f in $t/aars/*.aar; do
    n=$(basename "$f" .aar)
    [ -f "$t/aar/$n/.done" ] && continue
    rm -rf "$t/aar/$n"; mkdir -p "$t/aar/$n"
    unzip -qo "$f" -d "$t/aar/$n"
    dest=$t/classes
    case $n in androidx.test*) dest=$t/test-classes;; esac
    for j in "$t/aar/$n/classes.jar" "$t/aar/$n"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'
    done
    touch "$t/aar/$n/.done"
done

res="-S src/main/res"
[ -d stubs/res ] && res="$res -S stubs/res"
[ -d src/main/assets ] && res="$res -A src/main/assets"
for d in $t/aar/*/res; do [ -d "$d" ] && res="$res -S $d"; done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | sort -u | paste -sd: -)
pkgs="$pkgs:wss.www.ycode.cn.rxandroidlib:com.tornevan.android.lib"

if [ ! -f $t/resources.ap_ ] || [ -n "$(find pom.xml build src/main/AndroidManifest.xml src/main/res $(ls -d src/main/assets 2>/dev/null) $(ls -d stubs/res 2>/dev/null) -newer $t/resources.ap_ | head -1)" ]; then
    rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -I "$framework" \
        -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
fi

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.evsavik.matrobbc
PROPS
