#!/usr/bin/env python3
"""Mirrors SRC into DEST, leaving out the files named in LIST (paths relative to SRC, one a line,
'#' comments), so that kotlinc and javac build only what is in DEST. Unchanged files keep their time."""
import filecmp, os, shutil, sys

src, dest, listfile = sys.argv[1:4]
skip = set()
with open(listfile) as f:
    for line in f:
        line = line.split('#', 1)[0].strip()
        if line:
            skip.add(line)
wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel in skip:
            continue
        wanted.add(rel)
        out = os.path.join(dest, rel)
        if not os.path.exists(out) or not filecmp.cmp(os.path.join(src, rel), out, shallow=False):
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), out)
for root, _, files in os.walk(dest):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), dest)
        if rel not in wanted:
            os.remove(os.path.join(root, name))
