#!/bin/sh
# 需要重启的软件的替代品：每次启动在旁边的 app.log 里记一行
echo "started $(date)" >> "$(dirname "$0")/app.log"
