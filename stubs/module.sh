#!/usr/bin/env bash
# Stand-in for a home's control module, a device: it subscribes on the MQTT broker to the
# commands that the app publishes on Publish/<macId>/ and answers each one on
# Subscribe/<macId>/, the topic that the app listens to for signs of life.
# Usage: bash stubs/module.sh [host] [port] [user] [password]; it runs until it is stopped.
host=${1:-127.0.0.1}
port=${2:-1883}
user=${3:-user}
password=${4:-MQTT_PASSWORD_PLACEHOLDER}
mosquitto_sub -h "$host" -p "$port" -u "$user" -P "$password" -t 'Publish/+/' -v |
while read -r topic command; do
    mac=${topic#Publish/}
    mosquitto_pub -h "$host" -p "$port" -u "$user" -P "$password" -t "Subscribe/$mac" -m "ok $command"
done
