#!/bin/bash
# Writes the route table that the ARouter stand-in (stubs/com/alibaba/android/arouter) reads at init:
# one "path class" line for each class in the build that carries @Route(path = "..."), taken from
# target/included-src (the sources in compile-list.txt and stubs/). Each file holds the class of its name.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes/arouter
cd included-src
{ grep -rlE '^@Route\(path = "' --include='*.java' --include='*.kt' . || true; } | sort | while read -r f; do
  path=$(sed -nE 's/^@Route\(path = "([^"]*)".*/\1/p' "$f" | head -n 1)
  cls=${f#./}; cls=${cls%.*}
  echo "$path ${cls//\//.}"
done > ../classes/arouter/routes.txt
