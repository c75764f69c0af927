"""Writes an R class for each AAR package with the symbols of that AAR's R.txt, at the ids of the linked R.txt."""
import collections
import os
import sys

linked_txt, libs, out = sys.argv[1:4]


def read(path):
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                yield parts


linked = {(kind, name): (java_type, value) for java_type, kind, name, value in read(linked_txt)}
symbols = collections.defaultdict(dict)
for lib in sorted(os.listdir(libs)):
    txt, pkg = os.path.join(libs, lib, 'R.txt'), os.path.join(libs, lib, 'package')
    if not (os.path.exists(txt) and os.path.exists(pkg)):
        continue
    with open(pkg) as f:
        package = f.read().strip()
    for java_type, kind, name, value in read(txt):
        if (kind, name) in linked:
            symbols[package][(kind, name)] = linked[(kind, name)]

for package, entries in symbols.items():
    if package == 'com.syroro.proxy':
        continue
    kinds = collections.defaultdict(list)
    for (kind, name), (java_type, value) in sorted(entries.items()):
        kinds[kind].append(f'        public static {java_type} {name} = {value.strip()};')
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for kind, lines in kinds.items():
            f.write(f'    public static final class {kind} {{\n' + '\n'.join(lines) + '\n    }\n')
        f.write('}\n')
