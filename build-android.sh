#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs into the class folders, makes R and the
# resources apk with Debian's aapt, and builds the JNI library native-lib with gcc.
set -euo pipefail
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/native"
main=":$(cat "$T/aars-main.txt"):"
res=(-S src/main/res)
pkgs=()
IFS=: read -r -a aars < "$T/aars-all.txt" || true
for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    dir="$T/aars/$(echo "$aar" | md5sum | cut -c1-8)-$(basename "$aar" .aar)"
    if [[ "$main" == *":$aar:"* ]]; then out="$T/classes"; else out="$T/test-classes"; fi
    if [ ! -f "$dir/.done" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && jar="$(realpath "$jar")" && (cd "$out" && jar xf "$jar")
        done
        touch "$dir/.done"
    fi
    [[ "$main" == *":$aar:"* ]] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ " ${pkgs[*]-} " == *" $pkg "* ]] || pkgs+=("$pkg")
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --custom-package geeta.apps.heartswallpapersforchat --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F "$T/resources.ap_"
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$T/native/libnative-lib.so" src/main/c/*.c
