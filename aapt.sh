#!/bin/sh
# Unpacks the AARs (classes onto the class path, res/ and package for aapt), then makes R and target/app.ap_.
set -e
cd target
mkdir -p classes r aar
S="" PKGS=""
for a in dependency/*.aar; do
	d=aar/$(basename "$a" .aar)
	mkdir -p "$d"
	(cd "$d" && jar xf "../../$a")
	[ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
	[ -d "$d/res" ] && S="$S -S $d/res"
	PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" -M ../src/main/AndroidManifest.xml \
	-S ../src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
