/*
 * Immutable value bundling a report's threads, exception, exit info, signal and binaries. equals
 * and hashCode cover all five fields: threads, exception and appExitInfo may be null and are
 * compared null-aware, while signal and binaries are dereferenced directly and so must be
 * non-null. toString lists every field by name.
 */
package com.velvatra.filexplorer.files;

public final class ExecutionReport extends ExecutionResult {
   public final ProcessExitInfo appExitInfo;
   public final ThreadInfoList binaries;
   public final ResultBase exception;
   public final SignalInfo signal;
   public final ThreadInfoList threads;

   public ExecutionReport(ThreadInfoList threads, ResultBase exception, ProcessExitInfo appExitInfo, SignalInfo signal, ThreadInfoList binaries) {
      this.threads = threads;
      this.exception = exception;
      this.appExitInfo = appExitInfo;
      this.signal = signal;
      this.binaries = binaries;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any ExecutionResult passes this check, and it is then cast to ExecutionReport to read
         // its fields.
         if (other instanceof ExecutionResult) {
            ExecutionResult result = (ExecutionResult)other;
            ThreadInfoList threads = this.threads;
            if (threads == null) {
               if (((ExecutionReport)result).threads != null) {
                  return false;
               }
            } else if (!threads.equals(((ExecutionReport)result).threads)) {
               return false;
            }

            ResultBase exception = this.exception;
            if (exception == null) {
               if (((ExecutionReport)result).exception != null) {
                  return false;
               }
            } else if (!exception.equals(((ExecutionReport)result).exception)) {
               return false;
            }

            ProcessExitInfo appExitInfo = this.appExitInfo;
            if (appExitInfo == null) {
               if (((ExecutionReport)result).appExitInfo != null) {
                  return false;
               }
            } else if (!appExitInfo.equals(((ExecutionReport)result).appExitInfo)) {
               return false;
            }

            // Called straight on this report's fields with no null handling, so both must be set
            // when the report is built.
            if (!this.signal.equals(((ExecutionReport)result).signal) || !this.binaries.equals(((ExecutionReport)result).binaries)) {
               return false;
            }

            return true;
         }

         return false;
      }
   }

   public final int hashCode() {
      ThreadInfoList threads = this.threads;
      int threadsHash;
      if (threads == null) {
         threadsHash = 0;
      } else {
         threadsHash = threads.hashCode();
      }

      ResultBase exception = this.exception;
      int exceptionHash;
      if (exception == null) {
         exceptionHash = 0;
      } else {
         exceptionHash = exception.hashCode();
      }

      ProcessExitInfo appExitInfo = this.appExitInfo;
      int appExitInfoHash;
      if (appExitInfo == null) {
         appExitInfoHash = 0;
      } else {
         appExitInfoHash = appExitInfo.hashCode();
      }

      // Each field hash is XORed in and multiplied by 1000003, with null fields counting as 0; int
      // overflow simply wraps. Two reports that are equal here get the same result because the
      // same five fields feed both methods.
      int result = (threadsHash ^ 1000003) * 1000003;
      result = (result ^ exceptionHash) * 1000003;
      result = (result ^ appExitInfoHash) * 1000003;
      result = (result ^ this.signal.hashCode()) * 1000003;
      return result ^ this.binaries.hashCode();
   }

   public final String toString() {
      return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
   }
}
