#!/usr/bin/env bash
# Build step (generate-resources): unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes, or target/test-classes for test-only AARs), and runs
# Debian's aapt over the app's manifest and res/ with the AARs' res/. It writes target/resources.apk,
# every package's R class and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_args=()
packages=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
# Resources that a stand-in in stubs/ reads (its attributes).
[ -d stubs/res ] && res_args+=(-S stubs/res)

unpack() { # $1: the AAR, $2: where its classes go
  local d="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know these newer forms.
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr name="android:lStar"\s*\/>/<attr format="float" name="android_lStar"\/>/g;
      s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
      s/<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")/<attr$1$2/g;' {} +
    res_args+=(-S "$d/res")
  fi
  local p
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && packages+=("$p")
  return 0
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" -I "$FW" \
  --auto-add-overlay --non-constant-id --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.apk"

# An R class committed under src/main/java takes the place of aapt's.
for r in $(cd src/main/java && find . -name R.java); do rm -f "$T/generated-sources/r/$r"; done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.ralrazo.schedule.task.event
PROPS
