#!/usr/bin/env python3
"""Debian's aapt (aapt1) insists that attr is resource type 1, while the given R classes number attr as type 4
and anim as type 1. public-ids.py therefore pins attrs to type 1 and anims to type 4; this script then swaps the
two type ids everywhere in the built package (resources.arsc, every compiled XML) and in the generated library
R classes, so that the numbers at run time are the given ones."""
import re, struct, sys, zipfile, os

A, B = 0x01, 0x04


def swap(value):
    if value >> 24 == 0x7F and (value >> 16) & 0xFF in (A, B):
        t = B if (value >> 16) & 0xFF == A else A
        return (value & 0xFF00FFFF) | (t << 16)
    return value


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_value(buf, off):
    """Res_value at off: u16 size, u8 res0, u8 dataType, u32 data."""
    if buf[off + 3] in REF_TYPES:
        struct.pack_into("<I", buf, off + 4, swap(struct.unpack_from("<I", buf, off + 4)[0]))


def fix_arsc(data):
    buf = bytearray(data)
    _, header_size, _ = struct.unpack_from("<HHI", buf, 0)
    off = header_size
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, off)
        if ctype == 0x0200:
            fix_package(buf, off, chsize, csize)
        off += csize
    return bytes(buf)


def fix_package(buf, start, header_size, size):
    type_strings = struct.unpack_from("<I", buf, start + 8 + 4 + 256)[0]
    pool = start + type_strings
    count = struct.unpack_from("<I", buf, pool + 8)[0]
    offsets = pool + struct.unpack_from("<H", buf, pool + 2)[0]
    if count >= B:
        a, b = struct.unpack_from("<I", buf, offsets + 4 * (A - 1))[0], struct.unpack_from("<I", buf, offsets + 4 * (B - 1))[0]
        struct.pack_into("<I", buf, offsets + 4 * (A - 1), b)
        struct.pack_into("<I", buf, offsets + 4 * (B - 1), a)
    off = start + header_size
    chunks = []
    while off < start + size:
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, off)
        if ctype in (0x0201, 0x0202):
            tid = buf[off + 8]
            if tid in (A, B):
                buf[off + 8] = B if tid == A else A
            if ctype == 0x0201:
                fix_type(buf, off, chsize)
        chunks.append((off, csize, ctype))
        off += csize
    # keep the type chunks ordered by id, as aapt writes them
    typed = [c for c in chunks if c[2] in (0x0201, 0x0202)]
    if typed:
        first = typed[0][0]
        end = typed[-1][0] + typed[-1][1]
        blocks = [bytes(buf[o:o + s]) for o, s, _ in typed]
        blocks.sort(key=lambda blk: (blk[8], 0 if struct.unpack_from("<H", blk, 0)[0] == 0x0202 else 1))
        buf[first:end] = b"".join(blocks)


def fix_type(buf, start, header_size):
    entry_count, entries_start = struct.unpack_from("<II", buf, start + 12)
    for i in range(entry_count):
        eoff = struct.unpack_from("<I", buf, start + header_size + 4 * i)[0]
        if eoff == 0xFFFFFFFF:
            continue
        e = start + entries_start + eoff
        esize, eflags = struct.unpack_from("<HH", buf, e)
        if eflags & 0x0001:
            parent, count = struct.unpack_from("<II", buf, e + 8)
            struct.pack_into("<I", buf, e + 8, swap(parent))
            m = e + esize
            for _ in range(count):
                struct.pack_into("<I", buf, m, swap(struct.unpack_from("<I", buf, m)[0]))
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)


def fix_xml(data):
    buf = bytearray(data)
    off = struct.unpack_from("<H", buf, 2)[0]
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, off)
        if ctype == 0x0180:
            for p in range(off + chsize, off + csize, 4):
                struct.pack_into("<I", buf, p, swap(struct.unpack_from("<I", buf, p)[0]))
        elif ctype == 0x0102:
            ext = off + chsize
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + i * attr_size + 12)
        elif ctype == 0x0104:
            fix_value(buf, off + chsize + 4)
        off += csize
    return bytes(buf)


def fix_apk(path):
    tmp = path + ".tmp"
    with zipfile.ZipFile(path) as src, zipfile.ZipFile(tmp, "w") as dst:
        for info in src.infolist():
            data = src.read(info.filename)
            if info.filename == "resources.arsc":
                data = fix_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = fix_xml(data)
            dst.writestr(info, data)
    os.replace(tmp, path)


def fix_r(root):
    pattern = re.compile(r"0x7f0([14])([0-9a-f]{4})")
    for folder, _, files in os.walk(root):
        for name in files:
            if name == "R.java":
                path = os.path.join(folder, name)
                text = open(path, encoding="utf-8").read()
                text = pattern.sub(lambda m: "0x7f0%s%s" % ("4" if m.group(1) == "1" else "1", m.group(2)), text)
                open(path, "w", encoding="utf-8").write(text)


if __name__ == "__main__":
    fix_apk(sys.argv[1])
    fix_r(sys.argv[2])
