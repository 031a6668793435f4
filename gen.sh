#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every AAR
# dependency to target/aar/. Makes what Gradle would: AAR classes, R classes and the resource APK
# (Debian's aapt), the AIDL interfaces (Debian's aidl) and the Ice classes (slice2java --compat).
set -e
B=$(pwd) T=${1:-$(pwd)/target}
rm -rf "$T/r" "$T/aar/x" "$T/aidl" "$T/slice"
mkdir -p "$T/r" "$T/aidl" "$T/slice" "$T/classes" "$T/test-classes/com/android/tools"
RES="" PKGS="" A=""
[ -d src/main/assets ] && A="-A src/main/assets"
for aar in "$T"/aar/*.aar; do
  d="$T/aar/x/$(basename "$aar" .aar)"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  # AAR classes go straight into target/classes: on the compile, test and exec class paths.
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
# The former library modules' R classes, used by the sources under their own package names.
for p in com.lz.base com.zallario.face com.zallario.opendoormodule com.zallario.admodule \
  com.zallario.commonlib com.zallario.serialmodule com.rensanex.opensdk.talkback_os \
  com.rensanex.vdp.fm1188 com.rensanex.vdp.mcu; do PKGS="$PKGS:$p"; done
# One R.java per package (app + each AAR + each module), all sharing the ids of one merged table.
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res $RES $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/r" -F "$T/app.ap_"
# Robolectric's "build system API" (what Gradle writes): binary resources come from this APK.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.slec.lzmh
PROPS
# AIDL interfaces between the app's services.
find src/main/aidl -name '*.aidl' | while read -r f; do
  grep -q '^parcelable ' "$f" || aidl --lang=java -Isrc/main/aidl -o"$T/aidl" "$f"
done
# The push switch's Ice interfaces, compiled here against Debian's ice-compat.
if ls src/main/slice/*.ice >/dev/null 2>&1; then
  slice2java --compat -I/usr/share/ice/slice --output-dir "$T/slice" src/main/slice/*.ice
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -cp /usr/share/java/ice-compat-3.7.8.jar \
    -d "$T/classes" $(find "$T/slice" -name '*.java')
fi
