#!/usr/bin/env bash
# Starts the program on its host, Equinox and the Eclipse workbench, from the bundles that the build collects in
# plugin/target (mvn -B -DskipTests package).
#   ./run.sh        the program; its workspace, where its preferences live, is ./workspace, kept from one start to the next
#   ./run.sh -test  the tests inside the running workbench, on a fresh workspace; ends with "N passed, N failed" and
#                   exits non-zero when a test fails
set -e
cd "$(dirname "$0")"
if [ -z "$DISPLAY" ] && [ "$1" = -test ]; then
	exec xvfb-run -a -s "-screen 0 1280x1024x24" bash "$0" "$@"
fi
target=$PWD/plugin/target
if [ "$1" = -test ]; then
	area=$target/test-run
	rm -rf "$area"
	workspace=$area/workspace
	application=app.preferences.tests
	jars=("$target"/app.preferences-*-tests.jar "$target"/test-bundles/*.jar)
else
	area=$target/run
	workspace=$PWD/workspace
	application=app.preferences.application
	jars=()
fi
jars+=("$target"/app.preferences-1.0.0.jar "$target"/bundles/*.jar)

bundles=""
framework=""
for jar in "${jars[@]}"; do
	case $(basename "$jar") in
		org.eclipse.osgi-*) framework=$jar; continue ;;
		org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) start=@2:start ;;
		org.eclipse.core.runtime-*) start=@start ;;
		*) start= ;;
	esac
	bundles="$bundles${bundles:+,}reference:file:$jar$start"
done

mkdir -p "$area/configuration"
cat > "$area/configuration/config.ini" <<CONFIG
osgi.framework=file:$framework
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
osgi.install.area=file:$area/
osgi.instance.area=file:$workspace/
osgi.user.area=file:$area/user/
eclipse.application=$application
osgi.noShutdown=false
CONFIG
exec java -jar "$target/launcher.jar" -install "file:$area/" -configuration "file:$area/configuration/" \
	-consoleLog -nosplash
