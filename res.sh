# Run by exec-maven-plugin (generate-sources): installs aapt if missing, unpacks the AARs that
# copy-dependencies put in target/aar, adds their classes to target/classes, runs aapt on app + AAR res.
set -e
F=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $F ] ||
  { apt-get update -qq; apt-get install -y -qq aapt android-framework-res unzip; }
S= P=com.dream.photography.HappySundayGIF
for a in target/aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I $F -J target/r --extra-packages $P -F target/app.ap_
