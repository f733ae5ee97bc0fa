#!/usr/bin/env bash
# Called by the pom (generate-sources). Unpacks the AARs Maven copied to target/aar/{main,all},
# puts their classes where javac and surefire see them, and compiles app + library resources
# with Debian's aapt (v1) into target/resources.ap_ and R.java files.
# Usage: aapt-build.sh <basedir> <build-dir> <app-package>
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
JAR=${JAR:-jar}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "aapt-build: installing aapt + android-framework-res" >&2
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "aapt-build: run: apt-get install -y aapt android-framework-res" >&2; exit 1
  fi
fi

X=$T/aar-unpacked; GEN=$T/generated-sources/aapt
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"
RES=(); PKGS=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar); d=$X/$name
  mkdir -p "$d"; (cd "$d" && "$JAR" xf "$aar")
  # app AARs -> target/classes (javac + surefire); test-only AARs (androidx.test:monitor...) -> target/test-classes
  if [ -f "$T/aar/main/$name.aar" ]; then dest=$T/classes; main=1; else dest=$T/test-classes; main=0; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$dest" && "$JAR" xf "$j" && rm -f META-INF/MANIFEST.MF); fi
  done
  [ $main = 1 ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 does not know AAPT2's short form <id name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  # every library whose code uses resources (non-empty R.txt) needs its own R class
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=(); if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# The first -S wins: app res first; library dirs are overlays, --auto-add-overlay lets them add resources.
package() { # $1 = app res dir; the rest go to aapt
  local appres=$1; shift
  aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
    -S "$appres" "${RES[@]}" "${ASSETS[@]}" \
    --custom-package "$APP_PKG" --extra-packages "$EXTRA" "$@"
}
# Pass 1 lists every resource that exists; each one that the R.java files in src/main/java name
# is pinned to that id by a <public> entry in a copy of the app's res (pass 2).
APPRES=$T/app-res
rm -rf "$APPRES" "$T/aapt-pass1"; mkdir -p "$T/aapt-pass1"; cp -r "$BASE/src/main/res" "$APPRES"
package "$APPRES" -J "$T/aapt-pass1" -F "$T/aapt-pass1/resources.ap_"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  find "$BASE/src/main/java" -name R.java -exec awk '
    /static final class/ { t = $5 }
    t != "styleable" && t != "attr" && /static final int [A-Za-z0-9_]+ = [0-9]+;/ { v = $7; sub(";", "", v); print t, $5, v }' {} + |
  sort -u | awk 'NR == FNR { n = $0; sub(/^[^:]*:/, "", n); sub(/:$/, "", n); split(n, tn, "/")
      k = tn[1] " " tn[2]; gsub(/\./, "_", k); real[k] = tn[2]; next }
    ($1 " " $2) in real { if ($1 == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", $2  # ids of layouts
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, real[$1 " " $2], $3 }' \
    <(aapt dump resources "$T/aapt-pass1/resources.ap_" | awk '$1 == "spec" && $2 == "resource" { print $4 }') -
  echo '</resources>'
} > "$APPRES/values/public.xml"
package "$APPRES" -J "$GEN" -F "$T/resources.ap_"
# An R.java that the sources already hold (the app's, androidx.cardview's) is the one compiled.
for f in $(cd "$GEN" && find . -name R.java); do [ ! -f "$BASE/src/main/java/$f" ] || rm "$GEN/$f"; done
echo "aapt-build: $(( ${#RES[@]} / 2 )) library res dirs; R classes for $APP_PKG:$EXTRA"
