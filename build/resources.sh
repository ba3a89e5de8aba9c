#!/bin/bash
# Unpacks the AARs (classes into the class path, res for aapt) and links src/main/res with
# Debian's aapt into R.java and resources.ap_ (read by Robolectric). Called by pom.xml.
set -e
out="$1"; framework="$2"; root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$out/classes" "$out/test-classes" "$out/unpacked"
for aar in "$out"/aars/*.aar "$out"/test-aars/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$out/unpacked/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  dest="$out/classes"; case "$aar" in */test-aars/*) dest="$out/test-classes";; esac
  # exit code 11: a classes.jar that holds nothing but META-INF
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  if [ -d "$dir/res" ]; then
    # Android 10's aapt refuses formats on android: attrs and <id name=".."/> in values.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
  fi
  touch "$dir/.done"
done
# Kotlin finds the libraries' top-level functions through their META-INF/*.kotlin_module files.
for dir in "$out"/unpacked/*/; do
  dest="$out/classes"; case "$(basename "$dir")" in monitor-*) dest="$out/test-classes";; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
done
args=(); pkgs=()
for dir in "$out"/unpacked/*/; do
  case "$(basename "$dir")" in monitor-*) continue;; esac
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" -S "$root/src/main/res" "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$out/generated-sources/r" -F "$out/resources.ap_"
