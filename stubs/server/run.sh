#!/usr/bin/env bash
# Starts / stops the stand-in broker server (stubs/server, see src/stubserver/StubServer.java).
#   stubs/server/run.sh [start] [--port 9000] [--http-port 80] [--https-port 443] [--tick-ms 1500] [--seed N] [--bind 127.0.0.1]
#   stubs/server/run.sh stop | status
# start compiles it with javac into target/stubserver, runs it in the background (log target/stubserver.log,
# pid target/stubserver.pid) and returns once port 9000 accepts. --http-port 0 runs no HTTP feeds; --tick-ms 0
# no random trades. Its DES key comes from the app's CryptUtil (target/classes) and native-lib (target/native).
# Clients reach it by host name with -Djdk.net.hosts.file=stubs/hosts.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
PID=$T/stubserver.pid
LOG=$T/stubserver.log
CU=com/lorlalor/skytrade/profindo/socket/CryptUtil

cmd=start
case "${1:-}" in start|stop|status) cmd=$1; shift ;; esac

running() { [ -f $PID ] && kill -0 "$(cat $PID)" 2>/dev/null; }

stop() {
  if running; then
    local p; p=$(cat $PID)
    kill "$p"
    for _ in $(seq 50); do kill -0 "$p" 2>/dev/null || break; sleep 0.1; done
    kill -0 "$p" 2>/dev/null && kill -9 "$p"
    echo "stand-in server stopped (pid $p)"
  else
    echo "stand-in server not running"
  fi
  rm -f $PID
}

case $cmd in
  stop) stop; exit 0 ;;
  status) if running; then echo "running, pid $(cat $PID)"; else echo "not running"; exit 1; fi; exit 0 ;;
esac

port=9000
args=("$@")
for ((i = 0; i < ${#args[@]}; i++)); do [ "${args[$i]}" = --port ] && port=${args[$((i + 1))]}; done

if running; then echo "stand-in server already running (pid $(cat $PID)); run.sh stop first" >&2; exit 1; fi

# native-lib is built by the Android preparation, which needs the AARs that Maven copies first
[ -f $T/native/libnative-lib.so ] || mvn -B -q generate-sources
cp=$T/stubserver
if [ -f $T/classes/$CU.class ]; then
  cp=$cp:$T/classes
else
  # the app is not compiled yet: compile CryptUtil alone (plain Java) from the app's source
  mkdir -p $T/stubserver-cryptutil
  javac -nowarn -d $T/stubserver-cryptutil src/main/java/$CU.java
  cp=$cp:$T/stubserver-cryptutil
fi
rm -rf $T/stubserver && mkdir -p $T/stubserver
javac -d $T/stubserver stubs/server/src/stubserver/*.java

nohup java -cp "$cp" -Djava.library.path=$T/native stubserver.StubServer "$@" >$LOG 2>&1 &
echo $! >$PID
for _ in $(seq 300); do
  if ! running; then echo "stand-in server failed to start:" >&2; tail -20 $LOG >&2; rm -f $PID; exit 1; fi
  if (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; then echo "stand-in server up (pid $(cat $PID), port $port, log $LOG)"; exit 0; fi
  sleep 0.1
done
echo "stand-in server did not open port $port in 30 s; see $LOG" >&2
stop
exit 1
