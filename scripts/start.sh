#!/bin/bash
# Starts the program here: the YouTube stand-in with its data, then MainActivity in Robolectric
# with youtube.url pointing at it. Prints the texts on screen and saves target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8089}
java stubs/server/java/standin/YoutubeStandIn.java "$PORT" stubs/server/data &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dyoutube.url="http://127.0.0.1:$PORT/"
