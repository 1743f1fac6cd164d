#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars onto the class path (their classes.jar and
# libs/*.jar), then lets Debian's aapt make R for the app and for every AAR that has resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
resdirs=() packages=()
unpack() { # $1 aar, $2 destination for its classes
  local d="$T/aar-x/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    resdirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.brarifen.user --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -J "$T/generated-sources/r" -F "$T/app.ap_"
