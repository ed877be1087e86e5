/*
 * Immutable holder for the two user identifiers read by LoadUserQuery, created only through the
 * nested Builder. The Builder's setters return the builder for chaining and may be called in any
 * order or not at all. A value that is never set stays null, and LoadUserQuery then leaves that
 * key out.
 */
package pl.obsalix.iwamobilesdk.traffic.dataType.send;

public class SetupParams {

    private final String userIDFA;
    private final String appAccount;

    private SetupParams(Builder builder) {

        // Values are copied when build runs, so changing the builder afterwards does not affect
        // this instance.
        this.userIDFA = Builder.getUserIDFA(builder);
        this.appAccount = Builder.getAppAccount(builder);
    }

    public String getAppAccount() {

        return appAccount;
    }

    public String getUserIDFA() {

        return userIDFA;
    }

    public static class Builder {

        private String userIDFA;
        private String appAccount;

        public Builder setUserIDFA (String userIDFA) {

            this.userIDFA = userIDFA;

            return this;
        }

        /**
         * @param appAccount Account associated with this user. Should be hashed with SHA1.
         * @return return Builder object with updated user identifier
         */
        public Builder setAppAccount (String appAccount) {

            this.appAccount = appAccount;

            return this;
        }

        public SetupParams build() {

            return new SetupParams(this);
        }

        /**
         * Static getter
         */
        static String getUserIDFA(Builder builder) {

            return builder.userIDFA;
        }

        /**
         * Static getter
         */
        static String getAppAccount(Builder builder) {

            return builder.appAccount;
        }
    }
}
