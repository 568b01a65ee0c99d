#!/bin/sh
# Makes R (target/generated-sources/r) and target/resources.ap_ with Debian's aapt from
# src/main/res and the resources of the AARs that Maven copied to target/aar; unpacks their
# classes into target/classes, and those of Robolectric's AARs (target/aar-test) into
# target/test-classes. Robolectric reads the resources from the .ap_ named in test_config.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x
mkdir -p aar-x generated-sources/r classes test-classes/com/android/tools
res="" packages=""
for aar in aar/*.aar aar-test/*.aar; do
	dir=aar-x/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$dir"
	case $aar in aar/*) out=classes ;; *) out=test-classes ;; esac
	[ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$out"
	packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
	if [ -d "$dir/res" ]; then
		# aapt 1 reads <item type="id" name="..."/> but not <id name="..."/>.
		find "$dir/res" -path '*/values*' -name '*.xml' \
			-exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
		res="$res -S $dir/res"
	fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
	-M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
	-S ../src/main/res $res -J generated-sources/r -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
