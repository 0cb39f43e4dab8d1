#!/usr/bin/env bash
# Unpacks every AAR that Maven resolved (target/aars) and merges their classes.jar into target/aar-classes
# (test-only AARs into target/test-aar-classes); then compiles src/main/res with the AARs' res/ through
# Debian's aapt: R.java for the app, com.yc.utesdk and each library package into
# target/generated-sources/r, the resource package target/app.ap_, and the test_config.properties that
# makes Robolectric load the manifest and that package.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/aar-res" "$target/aar-classes" "$target/test-aar-classes" \
  "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=(com.yc.utesdk)
tr ':' '\n' < "$target/test-deps.classpath" | grep '\.aar$' | while read -r aar; do
  name=$(basename "$aar" .aar)
  [ -d "$target/aars/$name" ] && continue   # unpacked by an earlier build
  unzip -q -o "$aar" -d "$target/aars/$name"
  classes=$target/aar-classes
  grep -qF "$aar" "$target/deps.classpath" || classes=$target/test-aar-classes
  for jar in "$target/aars/$name/classes.jar" "$target/aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
  done
  true
done
for dir in "$target"/aars/*/; do
  name=$(basename "$dir")
  grep -qF "/$name.aar" "$target/deps.classpath" || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  # aapt v1 cannot read three things that newer AAR resources use; rewrite a copy.
  cp -r "$dir/res" "$target/aar-res/$name"
  find "$target/aar-res/$name" -path '*/values*/*.xml' -exec perl -pi -e \
    's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
     s#(<attr\b[^>]*>)#my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a#ge' {} +
  find "$target/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$target/aar-res/$name")
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.zensatix.smart$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.zensatix.smart
PROPS
