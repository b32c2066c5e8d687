/*
 * Context for adding fields, each identified by a FieldDescriptor, with overloads for double, int,
 * long, boolean and Object values; each add returns the context so calls can be chained.
 */
package encoding;

import java.io.IOException;

public interface StructEncoderContext {
    StructEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException;

    StructEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException;

    StructEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException;

    StructEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    StructEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException;
}
