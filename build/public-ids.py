#!/usr/bin/env python3
"""Writes a values file that pins each resource defined in the given res folders to its number in the
given R classes (com.caldalia.diarynotes.R, com.caldalia.module.login.R), declaring pinned ids as items."""
import os, re, sys
import xml.etree.ElementTree as ET

R_FILES = ["src/main/java/com/caldalia/diarynotes/R.java", "src/main/java/com/caldalia/module/login/R.java"]
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "bool": "bool", "integer": "integer", "plurals": "plurals", "drawable": "drawable",
              "array": "array", "string-array": "array", "integer-array": "array", "fraction": "fraction"}

given = {}
for path in R_FILES:
    kind = None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"class (\w+) \{", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"int (\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+);", line)
        if m and kind != "styleable":
            given[(kind, m.group(1))] = int(m.group(2), 0)

defined = {}
def define(kind, name):
    defined.setdefault((kind, re.sub(r"[.\-]", "_", name)), name)

dirs = [a for a in sys.argv[1:] if a != "-S"]
for res in dirs:
    if not os.path.isdir(res):
        continue
    for sub in os.listdir(res):
        kind = sub.split("-")[0]
        folder = os.path.join(res, sub)
        for f in os.listdir(folder):
            path = os.path.join(folder, f)
            if kind != "values":
                define(kind, f.split(".")[0])
            if not f.endswith(".xml"):
                continue
            try:
                root = ET.parse(path).getroot()
            except ET.ParseError:
                continue
            for el in root.iter():
                for value in el.attrib.values():
                    if value.startswith("@+id/"):
                        define("id", value[5:])
                if kind != "values" or "name" not in el.attrib:
                    continue
                tag, name = el.tag, el.attrib["name"]
                if tag == "item" and "type" in el.attrib:
                    define(el.attrib["type"], name)
                elif tag in VALUE_TAGS and not name.startswith("android:"):
                    define(VALUE_TAGS[tag], name)

print('<?xml version="1.0" encoding="utf-8"?>')
print("<resources>")
for (kind, key), name in sorted(defined.items()):
    number = given.get((kind, key))
    if number is None:
        continue
    if kind in ("attr", "anim"):  # aapt1 wants attr as type 1: swapped with anim after aapt (swap-types.py)
        number ^= 0x00050000
    if kind == "id":
        print(f'  <item type="id" name="{name}"/>')
    print(f'  <public type="{kind}" name="{name}" id="0x{number & 0xffffffff:08x}"/>')
print("</resources>")
