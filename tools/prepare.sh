#!/usr/bin/env bash
# Unpacks the AAR libraries (classes into target/classes or target/test-classes, res for aapt)
# and has Debian's aapt make R and the resource package (target/resources.ap_) from the app's res.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
app=$root/001_cn/src/main
out=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
for scope in main test; do
  dest=$target/classes
  [ "$scope" = test ] && dest=$target/test-classes
  for aar in "$out/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "$out/main/$(basename "$aar")" ] && continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ "$scope" = main ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done

assets=()
[ -d "$app/assets" ] && assets=(-A "$app/assets")
extra=$(IFS=:; echo "${packages[*]}"):com.brarofen.ads.sdk
aapt package -f -m --auto-add-overlay \
  -M "$app/AndroidManifest.xml" -S "$app/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" "${assets[@]}" \
  -F "$target/resources.ap_"

# The stand-in server's self-signed certificate for the app's host names (stubs/stubserver).
if [ ! -f "$target/stub-tls.p12" ]; then
  san=$(grep -v '^#' "$root/stubs/stubserver/hosts" | tr ' ' '\n' | grep '\.' | grep -v '^127\.' | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubserver -ext "SAN=$san" \
    -keystore "$target/stub-tls.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt >/dev/null 2>&1
fi
