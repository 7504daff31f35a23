#!/usr/bin/env bash
# Builds the app and runs all tests, with the MQTT broker of broker/mosquitto.conf running.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
mosquitto -c broker/mosquitto.conf > target/mosquitto.log 2>&1 &
broker=$!
trap 'kill $broker 2>/dev/null || true' EXIT
mvn -B test
