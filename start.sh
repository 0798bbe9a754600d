#!/bin/bash
# Starts the app under Robolectric with the backend stand-in: ./start.sh [ACTIONS_FILE | -]
# (no argument: start-example.txt; "-": the steps come from standard input)
cd "$(dirname "$0")"
actions=${1:-start-example.txt}
if [ "$actions" = - ]; then actions=target/start-actions.txt; mkdir -p target; cat > "$actions"; fi
exec mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.actions="$(realpath "$actions")" -DtrimStackTrace=false -Dsurefire.useFile=false
