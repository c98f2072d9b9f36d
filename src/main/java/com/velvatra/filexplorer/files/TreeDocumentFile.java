/*
 * Storage Access Framework document entry that can list a directory's children. For a nonzero
 * mode, listFiles treats the node as a directory if its MIME type is the directory type, or if its
 * tree URI path has at least two segments and starts with "tree". It then queries the children URI
 * built from the tree and turns each cursor row into a new mode-1 TreeDocumentFile. Both
 * constructors pass the metadata to DocumentFileBase and check context, URI, name and MIME type.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TreeDocumentFile extends DocumentFileBase {
   /**
    * 0 makes listFiles throw. Children and copies are always created with 1.
    */
   public int mode;

   public ArrayList listFiles() throws IOException {
      switch(this.mode) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            DocumentNode node = (DocumentNode)this.nodeProvider.get();
            boolean isDirectoryType = Preconditions2.areEqual("vnd.android.document/directory", node.info.mimeType);
            Provider treeProvider = node.treeProvider;
            boolean isDirectory;
            if (!isDirectoryType) {
               // For example, the path /tree/root/document/x gives [tree, root, document, x] and
               // counts as a directory, while /document/x does not.
               List<String> segments = ((TreeAccessor)treeProvider.get()).uri.getPathSegments();
               // A tree URI also counts as a directory
               isDirectory = segments.size() >= 2 && Preconditions2.areEqual("tree", segments.get(0));
            } else {
               isDirectory = true;
            }

            // Anything that fails both tests cannot be listed, and the method throws instead of
            // returning an empty list.
            if (!isDirectory) {
               throw new UnsupportedOperationException("Selected document is not a Directory.");
            }

            TreeAccessor accessor = (TreeAccessor)treeProvider.get();
            Uri treeUri = accessor.uri;
            // Both the tree argument and the document ID come from resolverFor(treeUri), so this
            // lists the children of that document.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(accessor.resolverFor(treeUri), DocumentsContract.getDocumentId(accessor.resolverFor(treeUri)));
            ArrayList childrenInfo = new ArrayList();
            Preconditions2.checkExpressionValueIsNotNull(childrenUri, "childrenUri");
            // The reads below assume the projection lists columns in this order: 0 ID, 1 name, 2
            // size, 3 last modified, 4 MIME type, 5 flags.
            Cursor query = accessor.query(childrenUri, accessor.projection);
            // A null cursor gives an empty list rather than an exception.
            if (query != null) {
               try {
                  while(query.moveToNext()) {
                     String id = query.getString(0);
                     Preconditions2.checkExpressionValueIsNotNull(id, "cursor.getString(0)");
                     Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(accessor.resolverFor(treeUri), id);
                     Preconditions2.checkExpressionValueIsNotNull(documentUri, "buildDocumentUriUsingTre\u2026umentId\n                )");
                     String name = query.getString(1);
                     Preconditions2.checkExpressionValueIsNotNull(name, "cursor.getString(1)");
                     long size = query.getLong(2);
                     long lastModified = query.getLong(3);
                     String mimeType = query.getString(4);
                     Preconditions2.checkExpressionValueIsNotNull(mimeType, "cursor.getString(4)");
                     // Flags are read as a long and narrowed to int, which keeps only the low 32
                     // bits.
                     int flags = (int)query.getLong(5);
                     Context context = accessor.context;
                     String uriString = documentUri.toString();
                     Preconditions2.checkExpressionValueIsNotNull(uriString, "documentUri.toString()");
                     // Each child gets mode 1, so calling listFiles on it reaches the directory
                     // check instead of throwing for mode 0.
                     childrenInfo.add(new TreeDocumentFile(context, uriString, name, size, lastModified, mimeType, flags, 1));
                  }
               } catch (Throwable t) {
                  // On failure, the throwable is rethrown, and closeFinally receives the cursor
                  // and that throwable from the finally block.
                  try {
                     throw t;
                  } finally {
                     Preconditions2.closeFinally(query, t);
                  }
               }
               // On the normal path, closeFinally is called with a null cause.
               Preconditions2.closeFinally(query, null);
            }

            return childrenInfo;
      }
   }

   /**
    * Copies the source's URI, name, size, date, MIME type and flags into a mode-1 entry. The
    * delegated constructor has already checked everything except this context.
    */
   public TreeDocumentFile(Context context, TreeDocumentFile file) {
      this(context, file.documentUri, file.documentName, file.size, file.lastModified, file.documentMimeType, file.flags, 1);
      this.mode = 1;
      Preconditions2.checkParameterIsNotNull(context, "context");
   }

   public TreeDocumentFile(Context context, String documentUri, String documentName, long size, long lastModified, String documentMimeType, int flags, int mode) {
      super(flags, size, lastModified, context, documentUri, documentName, documentMimeType);
      this.mode = mode;
      // Every branch runs the same four checks, so mode changes nothing here and only affects
      // listFiles.
      switch(mode) {
         case 0:
         default:
            Preconditions2.checkParameterIsNotNull(context, "context");
            Preconditions2.checkParameterIsNotNull(documentUri, "documentUri");
            Preconditions2.checkParameterIsNotNull(documentName, "documentName");
            Preconditions2.checkParameterIsNotNull(documentMimeType, "documentMimeType");
            break;
         case 1:
            Preconditions2.checkParameterIsNotNull(context, "context");
            Preconditions2.checkParameterIsNotNull(documentUri, "documentUri");
            Preconditions2.checkParameterIsNotNull(documentName, "documentName");
            Preconditions2.checkParameterIsNotNull(documentMimeType, "documentMimeType");
      }

   }
}
