#!/usr/bin/env bash
# Unpacks the AARs, mends their res/ for aapt v1, and makes R for the app and every package whose R the code imports.
# Called by the pom (antrun, generate-sources): aapt-r.sh <target dir> <artifactId> <framework-res.apk>
set -euo pipefail
target=$1; artifact=$2; framework=$3
aar=$target/unpacked; ids=$target/extra-res/ids/values
mkdir -p "$aar" "$ids" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Each AAR into its own folder; its classes onto the class path (test AARs onto the test class path).
# The class folders start empty each build, so no class of a file taken out stays behind.
rm -rf "$target/classes" "$target/kotlin-classes"; mkdir -p "$target/classes"
unpack() { # <aar folder> <classes dir>
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$aar/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    fi
    # exit code 1 is a warning only (full-sdk holds an empty classes.jar)
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && { unzip -qo "$j" -d "$2" || [ $? -eq 1 ]; }; done
  done
  true
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# aapt v1 fixes: <id name=..> is <item type="id" ..>; android: attrs inside declare-styleable take no format
for f in "$aar"/*/res/values*/*.xml; do
  [ -e "$f" ] || continue
  sed -i -E 's/<id name=/<item type="id" name=/g;
    s/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' "$f"
done

# Every @+id in AAR and app layouts, menus and xml, declared once
res_dirs=()
for d in $(ls -d "$aar"/*/res 2>/dev/null | sort); do res_dirs+=(-S "$d"); done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$aar"/*/res src/main/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/ids.xml"

# R for the app, for each AAR's package, and for the code's own module packages (all with the same ids)
pkgs=$(for m in "$aar"/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2; done | sort -u | tr '\n' ':')
pkgs=${pkgs}$(grep -v '^#' build/r-packages.txt | tr '\n' ':' | sed 's/:$//')
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_dirs[@]}" -S "$target/extra-res/ids" -I "$framework" --auto-add-overlay \
  -A src/main/assets --extra-packages "$pkgs" -F "$target/$artifact.ap_"
