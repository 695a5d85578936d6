/*
 * Reads concatenated gzip members as one stream by starting a new GZIPInputStream over the same
 * pushback source each time a member ends. The stream the caller built keeps a pointer to the
 * newest member stream and forwards reads to it. The pushback wrapper lets bytes the inflater read
 * past a member's end go back to the source before the next header is parsed.
 */
package com.bravelin.client.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * 解决部分手机GZIPInputStream锁死的问题
 */

public class MultiMemberGZIPInputStream extends GZIPInputStream {

    private boolean eos;

    /**
     * -1 marks the default-buffer constructor, and child streams are then built the same way.
     */
    private int        size      = -1;

    private MultiMemberGZIPInputStream parent;
    private MultiMemberGZIPInputStream child;

    public MultiMemberGZIPInputStream(InputStream in, int size) throws IOException {
        super(new PushbackInputStream(in, size), size);
        this.size = size;
    }

    
    public MultiMemberGZIPInputStream(InputStream in) throws IOException {
        super(new PushbackInputStream(in, 1024));
    }

    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream parent) throws IOException {
        super(parent.in);
        // Every child links to the root stream and replaces the root's child pointer, so the root
        // forwards to the latest member.
        this.parent = parent.parent != null ? parent.parent : parent;
        this.parent.child = this;
    }

    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream parent, int size) throws IOException {
        super(parent.in, size);
        this.size = size;
        this.parent = parent.parent != null ? parent.parent : parent;
        this.parent.child = this;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (this.eos) {
            return -1;
        }

        if (this.child != null) {
            return this.child.read(buf, off, len);
        }

        final int res = super.read(buf, off, len);
        if (res == -1) {
            Inflater inf = this.inf;

            // The inflater's leftover input includes the 8-byte gzip trailer, and anything past it
            // already belongs to the next member; for example, 20 left means 12 bytes are pushed
            // back.
            int chunkLen = inf.getRemaining()-8;
            if (chunkLen > 0) {
                ((PushbackInputStream)this.in).unread(this.buf, this.len - chunkLen, chunkLen);
            } else {
                // With no leftover bytes, one byte is probed to tell the true end of input from a
                // following member, and that byte is then pushed back.
                byte[] contentByte = new byte[1];
                int result = this.in.read(contentByte, 0, 1);
                if (result  == -1) {
                    this.eos = true;
                    return -1;
                } else {
                    ((PushbackInputStream) this.in).unread(contentByte, 0, 1);
                }
            }

            // 继续读取下一个gzip成员
            MultiMemberGZIPInputStream child;
            if (this.size == -1) {
                child = new MultiMemberGZIPInputStream(this);
            } else {
                child = new MultiMemberGZIPInputStream(this, this.size);
            }

            return child.read(buf, off, len);
        } else {
            return res;
        }
    }
}
