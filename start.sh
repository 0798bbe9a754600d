#!/bin/bash
# Starts the app under Robolectric with the backend stand-in: ./start.sh [ACTIONS_FILE | -]
# (no argument: start-example.txt; "-": the steps come from standard input). BUILD_DIR may move target/.
cd "$(dirname "$0")"
out=${BUILD_DIR:-$PWD/target}
actions=${1:-start-example.txt}
# The device's `mount` (stubs/device) reports a second storage, a card directory under the build directory.
export BEBE_SDCARD=$out/sdcard1 PATH=$PWD/stubs/device:$PATH
mkdir -p "$BEBE_SDCARD"
if [ "$actions" = - ]; then actions=$out/start-actions.txt; mkdir -p "$out"; cat > "$actions"; fi
exec mvn -q -B test -Dbuild.dir="$out" -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.actions="$(realpath "$actions")" -Dstart.shots="$out/start" -DtrimStackTrace=false -Dsurefire.useFile=false
