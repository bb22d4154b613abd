#!/bin/bash
# Unpacks the AARs (classes into target/classes, res and manifest beside them), pins the given R ids
# and runs Debian's aapt: library R classes into target/gen-r, resources and assets into target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/gen-r $T/gen-res
mkdir -p $T/aar $T/gen-r $T/gen-res/values $T/classes
RES_ARGS=()
PACKAGES=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
  case "$name" in *-27.0.2) continue ;; esac   # the support library's res clashes with androidx's
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    find "$dir/res" -path '*/layout*' -name '*.xml' | xargs -r sed -i 's/"@id\//"@+id\//g'
    RES_ARGS+=(-S "$dir/res")
  fi
done
python3 build/public-ids.py src/main/res "${RES_ARGS[@]}" > $T/gen-res/values/public.xml
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" com.caldalia.module.login com.bigkoo.pickerview | sort -u | paste -sd:)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml -S $T/gen-res -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK -F $T/resources.ap_ -J $T/gen-r
python3 build/swap-types.py $T/resources.ap_ $T/gen-r
# the app's two R classes are the given ones in src/main/java
rm -f $T/gen-r/com/caldalia/diarynotes/R.java $T/gen-r/com/caldalia/module/login/R.java
