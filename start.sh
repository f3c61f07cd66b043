#!/usr/bin/env bash
# Starts the stand-in server (stubs/server), then the app in its host, Robolectric: the launcher
# activity through TayApp, pointed at the server by the zaldatix.server setting. Prints what the
# screens show. Extra arguments go to Maven, e.g. -Dstart.versionCode=8 is not needed: set
# VERSION_CODE=8 in the environment to make the server ask for an update.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8080}
(cd stubs/server && [ -d node_modules ] || npm install --no-audit --no-fund -q)
PORT=$PORT node stubs/server/server.js &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 50); do curl -s -o /dev/null "http://127.0.0.1:$PORT/" && break; sleep 0.2; done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dzaldatix.server="http://127.0.0.1:$PORT" "$@"
