# Makes R and the resource table with Debian's aapt from src/main/res and the unpacked AARs' res,
# puts the AARs' classes where javac and the tests find them, and tells Robolectric where all is.
set -e
cd target
mkdir -p gen classes test-classes/com/android/tools
res= packages=
for file in aar/*.aar; do
  aar=${file%.aar}
  unzip -qo $file -d $aar
  [ ! -f $aar/classes.jar ] || unzip -qo $aar/classes.jar -d classes
  [ ! -d $aar/res ] || res="$res -S $aar/res"
  packages=$packages:$(grep -o 'package="[^"]*"' $aar/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J gen -F resources.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=zql.app_jinnang\n' \
  "$PWD/resources.apk" "$PWD/../src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
