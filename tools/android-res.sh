#!/usr/bin/env bash
# Android resources and AARs for a Maven build without the Android SDK or Gradle.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR dependency (compile and test scope) to target/aars/*.aar.
#   1. unzips each AAR to target/aars/<artifactId>-<version>/ (once per AAR file);
#   2. unzips its classes.jar (and libs/*.jar) into target/classes, so javac and surefire see them;
#   3. runs Debian's aapt once over src/main/res plus every AAR's res/ (app first: first -S wins),
#      writing R.java for the app package and for every AAR package (--extra-packages) to
#      target/generated-sources/aapt and the compiled resources to target/resources.ap_,
#      which Robolectric loads (binary resources) via com/android/tools/test_config.properties.
# Needs: apt-get install aapt android-framework-res ; unzip (falls back to the JDK's jar tool).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_to() { # zipfile destdir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

AARS="$OUT/aars"; GEN="$OUT/generated-sources/aapt"; CLASSES="$OUT/classes"
rm -rf "$GEN"; mkdir -p "$GEN" "$CLASSES"

res_args=(); pkgs=(); n=0
for f in "$AARS"/*.aar; do
  [ -f "$f" ] || continue
  n=$((n + 1))
  aar=${f%.aar}
  if [ ! -f "$aar/.unpacked" ] || [ "$f" -nt "$aar/.unpacked" ]; then
    rm -rf "$aar"; mkdir -p "$aar"; unzip_to "$f" "$aar"; touch "$aar/.unpacked"
  fi
  for j in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$j" ] && unzip_to "$j" "$CLASSES"
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  # an R class for every library package, as the Android Gradle plugin does
  if [ -d "$aar/res" ] || [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | { grep -vxF "$app_pkg" || true; } | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}"
  -I "$FRAMEWORK"
  ${extra:+--extra-packages "$extra"}
  -J "$GEN"
  -F "$OUT/resources.ap_")
[ -n "${ANDROID_RES_VERBOSE:-}" ] && echo "android-res: ${cmd[*]}"
"${cmd[@]}"
# the manifest declares <permission>s, so aapt writes a Manifest.java; the committed one stays the only one
rm -f "$GEN/${app_pkg//.//}/Manifest.java"
[ -n "${ANDROID_RES_VERBOSE:-}" ] && echo "android-res: $n AARs, R classes for $app_pkg:$extra"
exit 0
