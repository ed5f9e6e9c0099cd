#!/usr/bin/env bash
# Build step: unpacks each AAR's classes into target/classes and runs Debian's aapt over the app's
# resources and every library's, making R (app and library packages) and target/resources.ap_.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$base/target}"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar-x"
res_args=(); pkgs=()
while IFS= read -r aar; do
  name=$(basename "$aar" .aar)
  d="$t/aar-x/$name"
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && unzip -qo "$aar"); fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$t/classes" && unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ])
  done
  case "$aar" in
    # The old support library (AppIntro's base) and its classes serve only to compile; their resources stay out.
    */com/android/support/*|*/android/arch/*|*/com/github/paolorotolo/*) continue;;
  esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done < <(find "$t/aar" -name '*.aar' | sort | awk '/23\.1\.1/{print;next}{a[n++]=$0}END{for(i=0;i<n;i++)print a[i]}')
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$base/src/main/res"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$t/resources.ap_"
# The app keeps its own Manifest.java (the permission constant); aapt's copy would clash with it.
rm -f "$t/generated-sources/r/gr/drarano/request/manager/Manifest.java"
