#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (called by Maven in generate-sources):
# unpacks every AAR that target/aars.txt lists, puts its classes in target/classes, patches its res/
# so that aapt v1 accepts it, builds target/resources.ap_ and R.java for the app and every library
# package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
app=br.com.calbelix.minha_calculadora
framework=/usr/share/android-framework-res/framework-res.apk

stamp=$( { cat "$t/aars.txt"; find src/main/res src/main/assets src/main/AndroidManifest.xml scripts -type f -exec md5sum {} + | sort; } | md5sum)
if [ -f "$t/aapt.stamp" ] && [ "$(cat "$t/aapt.stamp")" = "$stamp" ] && [ -f "$t/resources.ap_" ]; then
    exit 0
fi

rm -rf "$t/aars" "$t/aapt-ids" "$t/generated-sources/aapt"
mkdir -p "$t/aars" "$t/aapt-ids/values" "$t/generated-sources/aapt" "$t/classes" "$t/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
    d=$t/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*'
    done
    if [ -d "$d/res" ]; then
        find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' \
            -e 's#(<attr[^>]*name="android:[^"]*")[^>]* format="[^"]*"#\1#g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
        res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

# Every @+id/ that a layout declares, so that forward @id references resolve.
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$t"/aars/*/res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > "$t/aapt-ids/values/ids.xml"

aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" -S "$t/aapt-ids" -A src/main/assets \
    -J "$t/generated-sources/aapt" -F "$t/resources.ap_"

# Library code reads its own R at run time: each library package gets an R whose nested classes
# extend the app's, so every field resolves to the id in the APK.
rjava=$t/generated-sources/aapt/${app//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$rjava"
nested=$(sed -n -E 's/^    public static class ([a-z_]+) \{/\1/p' "$rjava")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$pkg" = "$app" ] && continue
    dir=$t/generated-sources/aapt/${pkg//.//}
    mkdir -p "$dir"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for n in $nested; do echo "    public static final class $n extends $app.R.$n {}"; done
        echo "}"
    } > "$dir/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app
EOF
echo "$stamp" > "$t/aapt.stamp"
