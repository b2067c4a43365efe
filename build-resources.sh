#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied to target/aars, puts their
# classes on the class paths, and compiles the app's resources with theirs into
# target/resources.ap_ and R classes for the libraries (the app keeps its committed R.java).
set -e
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=()
for kind in main test; do
  classes=$t/classes
  [ $kind = test ] && classes=$t/test-classes
  mkdir -p $classes
  for aar in $t/aars/$kind/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $classes
    done
    if [ $kind = main ] && [ -d "$dir/res" ]; then
      # aapt v1 does not know aapt2's short form of an id item.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
      packages+=($(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
    fi
  done
done

# androidx.core declares android:lStar (API 31), which API 29's framework-res lacks.
lstar=$t/lstar
mkdir -p $lstar/res/values
echo '<manifest package="android"/>' > $lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/></resources>' > $lstar/res/values/attrs.xml
echo '<resources><public type="attr" name="lStar" id="0x01010647"/></resources>' > $lstar/res/values/public.xml
aapt package -f -x -M $lstar/AndroidManifest.xml -S $lstar/res -F $t/lstar.apk

mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I $framework -I $t/lstar.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_ 2> >(grep -v "ResourceType W" >&2)
rm -f $t/generated-sources/r/com/fennoren/connectbluetooth/autoconnect/R.java
