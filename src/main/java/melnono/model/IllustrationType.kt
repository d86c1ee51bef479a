/*
 * The three illustrations a screen model such as IntroModel can request.
 */
package melnono.model

enum class IllustrationType { Selfie, DocumentCollection, Checked }
