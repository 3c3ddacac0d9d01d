#!/bin/bash
# Unpacks every AAR copied to aar-files/ into aars/<name>/, merges their classes (and bundled jars)
# into classes/, and rewrites the two things in library values XML that aapt v1 cannot read:
# <id name=".."/> and the android:lStar attribute. Runs in the module's target folder.
set -euo pipefail
rm -rf aars && mkdir -p aars classes
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aars/$n" && unzip -qo "$f" -d "aars/$n"
  for j in "aars/$n/classes.jar" aars/"$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/MANIFEST.MF'
  done
done
find aars -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' -e 's#<attr name="android:lStar"/>##g' {} +
